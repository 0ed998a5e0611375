/*
 * Background test runners that feed recorded audio files through talAsrJni and log or save what it
 * returns. The assessment runners read a list file whose lines hold an audio path and a reference
 * text separated by two spaces. For each line they build, stream the file in 8192-byte chunks
 * converted to native-order shorts, and then send a final zero-filled block flagged as last;
 * results longer than 11 characters go to final_result.txt. The language runner does the same for
 * each listed path, with a reset in place of the build, and the recognition runner streams one
 * fixed file. autoStopAssess clears the flag the assessment loops test before each new line.
 */
package com.garrora.speech.asr;

import android.util.Log;

import com.garrora.speech.android.CFunUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class OfflineAssess {
	private static String TAG = "OfflineAssess";
	/**
	 * volatile so a stop from another thread is seen by the worker loop; it is tested only between
	 * list lines, so the current file finishes first.
	 */
	private static volatile boolean isAutoTest;
    private static boolean isIsAutoTestLang;
    public static void autoStopAssess() {
		isAutoTest = false;
	}

	
	public static void autoTestAssess2(final File testFile, final File fileName)
	{
	    // Only parameter setting runs on the calling thread; initialization and decoding run on
	    // the new thread.
	    talAsrJni.AssessSetParam(0, "1");
        talAsrJni.AssessSetParam(1, "1");
        isAutoTest = true;
        new Thread(new Runnable() {
            @Override
				public void run() {
					// A negative return aborts the run before any file is opened.
					int ret = talAsrJni.AssessInitial(0, fileName.getPath());
					if (ret < 0) {
						SpeechLog.i(TAG,"AssessInitial failed!");
						return;
					}
					byte[] buffer = new byte[4096 * 2];
					// 4096 samples match the 8192-byte buffer, so each full read converts
					// completely.
					CFunUtil cFunUtil = new CFunUtil(buffer.length / 2);
					Arrays.fill(buffer, (byte) 0);
					
					try {
						// Results go to a fixed path here; autoTestAssess writes next to the list
						// file instead.
						FileWriter wr = new FileWriter("/parentsmeeting/record/final_result.txt");
						InputStream in = new FileInputStream(testFile);						
						try {
						if (in != null) {
							SpeechLog.d(TAG,"thread start!");
							InputStreamReader inputReader = new InputStreamReader(in);
							BufferedReader bfReader = new BufferedReader(inputReader);
							String line = null;
							int i = 0;
							while ((line = bfReader.readLine()) != null && isAutoTest) {
								i = 0;
								// Two spaces separate path and text, e.g. "a.pcm  hello world"
								// gives path a.pcm and text "hello world", because single spaces
								// do not split.
								String[] ss = line.split("  ");
								SpeechLog.i(TAG,ss[0] + "  " + ss[1]);
								SpeechLog.i(TAG,"AssessBuild start!");
								// A negative build skips the line, so its audio is never decoded.
								ret = talAsrJni.AssessBuild(0, ss[1]);
								if (ret < 0)
								{
									continue;
								}
								else
								{
									SpeechLog.i(TAG,"AssessBuild success!");
								}
								
								FileInputStream fileIn = new FileInputStream(ss[0]);
								
								// Samples passed are bytes read / 2, e.g. a full 8192-byte read
								// gives 4096 and a final 1000-byte read gives 500; the buffer is
								// zeroed afterwards so stale bytes do not trail a short read.
								while ((i = fileIn.read(buffer)) != -1) {						
									short[] arr = cFunUtil.byteToShortArray(buffer);
									String strr = talAsrJni.AssessDecode(0, arr, i / 2, false);
									// Outputs of 11 characters or fewer are neither logged nor
									// saved.
									if(strr.length() > 11){
										SpeechLog.i(TAG,"decode: " + strr + "\n");
										wr.write(strr + "\n");
                                    }
									Arrays.fill(buffer, (byte) 0);
								}
								fileIn.close();
								Arrays.fill(buffer, (byte) 0);
								short[] arr = cFunUtil.byteToShortArray(buffer);
								// After the file is exhausted, the closing call sends 512 zero
								// samples with isLast true.
								String strr = talAsrJni.AssessDecode(0, arr, 512, true);
								if(strr.length() > 11){
	                                SpeechLog.i(TAG,"decode: " + strr + "\n");
	                                wr.write(strr + "\n");
	                            }
							}
							in.close();		
							wr.close();
						}
						} finally {
							in.close();
							wr.close();
						}
					} catch (FileNotFoundException e) {
						SpeechLog.d("TestFile", "The File doesn't not exist.");
					} catch (IOException e) {
						SpeechLog.d("TestFile", e.getMessage());
					}
					return;
				}

			}).start();
	}
	/**
	 * Same flow as autoTestAssess2, but it first calls SetLogLevel(0) and writes final_result.txt
	 * in the list file's directory.
	 */
	public static void autoTestAssess(final File testFile, final File fileName) 
	{
	    talAsrJni.SetLogLevel(0);
	    talAsrJni.AssessSetParam(0, "1");
	    talAsrJni.AssessSetParam(1, "1");
		isAutoTest = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				int ret = talAsrJni.AssessInitial(0, fileName.getPath());						
				if (ret < 0) {
				    SpeechLog.i(TAG,"AssessInitial failed!");
					return;
				}
				byte[] buffer = new byte[4096 * 2];
				CFunUtil cFunUtil = new CFunUtil(buffer.length / 2);
				Arrays.fill(buffer, (byte) 0);
				
				try {
					FileWriter wr = new FileWriter(new File(testFile.getParent(), "final_result.txt"));
					InputStream in = new FileInputStream(testFile);						
					try {
					if (in != null) {
					    SpeechLog.d(TAG,"thread start!");
						InputStreamReader inputReader = new InputStreamReader(in);
						BufferedReader bfReader = new BufferedReader(inputReader);
						String line = null;
						int i = 0;
						while ((line = bfReader.readLine()) != null && isAutoTest) {
							i = 0;
							String[] ss = line.split("  ");
							SpeechLog.i(TAG,ss[0] + "  " + ss[1]);
							SpeechLog.i(TAG,"AssessBuild start!");
							ret = talAsrJni.AssessBuild(0, ss[1]);
							if (ret < 0)
							{
								continue;
							}
							else
							{
								SpeechLog.i(TAG,"AssessBuild success!");
							}
							
							FileInputStream fileIn = new FileInputStream(ss[0]);
							
							while ((i = fileIn.read(buffer)) != -1) {						
								short[] arr = cFunUtil.byteToShortArray(buffer);
								String strr = talAsrJni.AssessDecode(0, arr, i / 2, false);
								if(strr.length() > 11){
								    SpeechLog.i(TAG,"decode: " + strr + "\n");
									wr.write(strr + "\n");
                                }
								Arrays.fill(buffer, (byte) 0);
							}
							fileIn.close();
							Arrays.fill(buffer, (byte) 0);
							short[] arr = cFunUtil.byteToShortArray(buffer);
							String strr = talAsrJni.AssessDecode(0, arr, 512, true);
							if(strr.length() > 11){
                                SpeechLog.i(TAG,"decode: " + strr + "\n");
                                wr.write(strr + "\n");
                            }
						}
						in.close();							
						wr.close();
					}
					} finally {
						in.close();
						wr.close();
					}
				} catch (FileNotFoundException e) {
				    SpeechLog.d("TestFile", "The File doesn't not exist.");
				} catch (IOException e) {
				    SpeechLog.d("TestFile", e.getMessage());
				}
				return;
			}

		}).start();
	}
	public static void autoTestLang()
    {	    
	    talAsrJni.LangIDSetParam(1);
        final File testFile = new File("/sdcard/record/test6.scp");
        isIsAutoTestLang = true;
        new Thread(new Runnable() {
            @Override
				public void run() {
					int ret = talAsrJni.LangIDInitial("/sdcard/record/s_language");
					if (ret < 0) {
					    SpeechLog.d(TAG,"LangInitial failed!");
						return;
					}
					byte[] buffer = new byte[4096 * 2];
					CFunUtil cFunUtil = new CFunUtil(buffer.length / 2);
					Arrays.fill(buffer, (byte) 0);
					
					try {
						InputStream in = new FileInputStream(testFile);						
						if (in != null) {
						    SpeechLog.d(TAG,"thread start!");
							InputStreamReader inputReader = new InputStreamReader(in);
							BufferedReader bfReader = new BufferedReader(inputReader);
							String line = null;
							int i = 0;
							while ((line = bfReader.readLine()) != null && isIsAutoTestLang) {
								i = 0;
								SpeechLog.d(TAG,line);
								// Each list line is itself an audio path; a negative reset skips
								// that file.
								ret = talAsrJni.LangIDReset(0);
								if (ret < 0)
								{
									continue;
								}
								else
								{
								    SpeechLog.d(TAG,"LangID success!");
								}
								
								FileInputStream fileIn = new FileInputStream(line);
								while ((i = fileIn.read(buffer)) != -1) {						
									short[] arr = cFunUtil.byteToShortArray(buffer);
									String strr = talAsrJni.LangIDDecode(0,arr, i / 2, false);
									SpeechLog.d(TAG,"decode: " + strr + "\n");
									Arrays.fill(buffer, (byte) 0);
								}
								fileIn.close();
								Arrays.fill(buffer, (byte) 0);
								short[] arr = cFunUtil.byteToShortArray(buffer);
								// Language results are only logged, never written to a file.
								String strr = talAsrJni.LangIDDecode(0,arr, 512, true);
								SpeechLog.d(TAG,"decode: " + strr + "\n");
							}
							in.close();							
						}
					} catch (FileNotFoundException e) {
					    SpeechLog.d("TestFile", "The File doesn't not exist.");
					} catch (IOException e) {
					    SpeechLog.d("TestFile", e.getMessage());
					}
					return;
				}

			}).start();
		
    }
	public static void autoTestShurufa()
    {
        final File testFile = new File("/storage/emulated/0/record/temp/recording2606162062572166398.pcm");
        isAutoTest = true;
        new Thread(new Runnable() {
            @Override
				public void run() {
	         // Recognition is initialized, configured and reset once, and then the single PCM file
	         // is read directly as raw bytes rather than as a list.
	         int ret = talAsrJni.RecogInitial("/storage/emulated/0/record/s_shurufa_1018");
	         if ( ret < 0)
	         {
	        	 Log.i(TAG,"shurufaInitial failed!");
	             return;
	         }
			    Log.d(TAG,"shurufaInitial succc!");
			    talAsrJni.RecogSetParam(0, "30");
			    
			    byte[] buffer = new byte[3200];
			    // Sized with buffer.length, so each conversion returns 3200 shorts, of which the
			    // first 1600 hold the bytes just read; i / 2 limits what is decoded.
			    CFunUtil cFunUtil = new CFunUtil(buffer.length);
		    	Arrays.fill(buffer, (byte) 0);
				
				try {
					FileWriter wr = new FileWriter("/sdcard/record/final_result.txt");
					InputStream in = new FileInputStream(testFile);						
					if (in != null) {
					    Log.d(TAG,"thread start!");
						InputStreamReader inputReader = new InputStreamReader(in);
						BufferedReader bfReader = new BufferedReader(inputReader);
						int i = 0;
						talAsrJni.RecogReset();
						int step;
						try {
							while ((i = in.read(buffer)) != -1) {
								Log.i(TAG, "buffer:" + i);
								short[] arr = cFunUtil.byteToShortArray(buffer);
								Log.i(TAG, "short buffer:" + arr.length);
								String strr = talAsrJni.RecogDecode(arr, i / 2, false);
								Log.i(TAG, "1  " + strr + "\n");
								Arrays.fill(buffer, (byte) 0);
							}
							// step records how the read loop ended, 2 normally and 1 if a
							// FileNotFoundException escaped it; it prefixes the final log line.
							step = 2;
						} catch (FileNotFoundException e) {
						    Log.d("TestFile", "The File doesn't not exist.");
							step = 1;
						}
						Arrays.fill(buffer, (byte) 0);
						short[] arr = cFunUtil.byteToShortArray(buffer);
						String strr = talAsrJni.RecogDecode(arr, 512, true);
						Log.i(TAG, step + "  " + strr + "\n");
						
						// Results longer than 13 characters are logged a second time.
						if(strr.length() > 13){
						    Log.i(TAG, step + "  " + strr + "\n");
                        }
						in.close();							
						wr.close();
					}
				} catch (FileNotFoundException e) {
				    Log.d("TestFile", "The File doesn't not exist.");
				} catch (IOException e) {
				    Log.d("TestFile", e.getMessage());
				}
				// RecogFree runs after the try block whenever initialization succeeded, including
				// after an I/O error.
				talAsrJni.RecogFree();
				return;
			}

		}).start();
		
    }
}
