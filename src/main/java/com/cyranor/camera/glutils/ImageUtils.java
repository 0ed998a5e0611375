/*
 * Rotates NV21 frames by 90, 180 or 270 degrees into a caller-supplied output array and returns
 * that array. An NV21 frame is a width*height Y plane followed by interleaved V,U pairs at half
 * resolution. The 90 and 270 outputs have width and height swapped. Only the 180 version checks
 * bounds; it reports the first out-of-range index of each kind to XesCrashReport through the
 * static flags.
 */
package com.cyranor.camera.glutils;

import com.evrirex.lib.frameutils.os.XesCrashReport;

public class ImageUtils {
	
	public static byte[] NV21_rotate_to_90(byte[] nv21_data_input, byte[] nv21_data_output, int width, int height){
		int y_size = width*height;
		// For 4x2 input, y_size is 8 and the buffer holds 12 bytes.
		int buffser_size = y_size*3/2;
		
		// Rotate the Y luma
		int i = 0;
		// Each input column, read from bottom row to top, becomes one output row, which rotates
		// the image clockwise.
		int offset_y = (height-1)*width;
        for(int x = 0;x < width;x++) {
			int offset_x = 0;
        	for(int y = height-1;y >= 0;y--) {
        		nv21_data_output[i] = nv21_data_input[offset_y + x - offset_x];
        		i++;
				offset_x += width; 	
        	}
		}
        // Rotate the U and V color components
        i = buffser_size - 1;
        // Chroma is filled backwards from the end. Each pair writes U (x) and then V (x-1) below
        // it, so the output keeps V-before-U order.
        for(int x = width-1; x > 0; x=x-2){
			int offset_x = y_size;
        	for(int y = 0; y < height/2; y++) {
        		nv21_data_output[i] = nv21_data_input[offset_x + x];
        		i--;
        		nv21_data_output[i] = nv21_data_input[offset_x + x-1];
        		i--;
				offset_x += width;
        	}
        } 
   
		return nv21_data_output;
	}
	
	public static byte[] NV21_rotate_to_180(byte[] nv21_data_input, byte[] nv21_data_output, int width, int height){
		int y_size = width*height;
		int buffser_size = y_size*3/2;
		
		int i;
		int index_Y = 0;
		// The Y plane is copied in reverse, so output index 0 gets the last input luma byte.
		for (i = y_size-1; i >= 0; i--) {
			// An out-of-range index skips only the write; index_Y still advances, so the later
			// positions stay aligned.
			if (i >= nv21_data_input.length || index_Y >= nv21_data_output.length) {
				if (!isFirstUpload1) {
					isFirstUpload1 = true;
					XesCrashReport.postCatchedException(new Exception("c=" + index_Y + "i=" + i + ",w=" + width + ",h=" + height + "," + nv21_data_input.length + "," + nv21_data_output.length));
				}
			} else {
				nv21_data_output[index_Y] = nv21_data_input[i];
			}
			index_Y++;
		}

		int index_UV = index_Y;
		// Pairs are walked from the end and written V (i-1) then U (i), which keeps V-first order.
		// For 4x2, the pair at 10 and 11 lands at 8 and 9.
		for (i = buffser_size-1; i >= y_size; i-=2) {
			if (index_UV >= nv21_data_output.length || i - 1 >= nv21_data_input.length) {
				if (!isFirstUpload2) {
					isFirstUpload2 = true;
					XesCrashReport.postCatchedException(new Exception("c1=" + index_UV + ",i=" + (i - 1) + ",w=" + width + ",h=" + height + "," + nv21_data_input.length + "," + nv21_data_output.length));
				}
			} else {
				nv21_data_output[index_UV] = nv21_data_input[i-1];
			}
			index_UV++;
			if (index_UV >= nv21_data_output.length || i >= nv21_data_input.length) {
				if (!isFirstUpload3) {
					isFirstUpload3 = true;
					XesCrashReport.postCatchedException(new Exception("c2=" + index_UV + "i=" + i + ",w=" + width + ",h=" + height + "," + nv21_data_input.length + "," + nv21_data_output.length));
				}
			} else {
				nv21_data_output[index_UV] = nv21_data_input[i];
			}
			index_UV++;
		}
	
		return nv21_data_output;
	}
	
	public static byte[] NV21_rotate_to_270(byte[] nv21_data_input, byte[] nv21_data_output, int width, int height){
		int y_size = width*height;		
		// Rotate the Y luma
		int idx = 0;
        // Columns are taken from the rightmost one, each read top to bottom, which gives a
        // counterclockwise rotation.
        for(int x = width-1;x >= 0;x--)  {
        	int xpos = 0;
        	for(int y = 0;y < height;y++)  {
        		nv21_data_output[idx] = nv21_data_input[xpos+x];
        		idx++;
        		xpos+=width;
        	}
        }
		
        // Rotate the U and V color components 
        idx = y_size;
        // Chroma is filled forwards, V then U, taking pairs from the rightmost column first.
        for(int x = width-1;x > 0;x=x-2) {
        	
        	int xpos = y_size;
        	for(int y = 0;y < height/2;y++) {
        		nv21_data_output[idx] = nv21_data_input[(x-1)+xpos];
        		idx++;
        		nv21_data_output[idx] = nv21_data_input[(x)+xpos];
        		idx++;
        		xpos+=width;
        	}
        }

		return nv21_data_output;
	}

	/**
	 * The flags are never reset, so each kind of bounds error is reported at most once while the
	 * class stays loaded.
	 */
	static boolean isFirstUpload1;
	static boolean isFirstUpload2;
	static boolean isFirstUpload3;
}
