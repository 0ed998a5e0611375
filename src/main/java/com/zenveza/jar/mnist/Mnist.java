/*
 * Recognises a single character image with a TensorFlow model of 15 output classes. getAddResult
 * and getAddResult2 scale the bitmap to 28x28 and grey it with gray, which also decides from the
 * mean brightness whether to invert. They then read one channel through getGrayPix_R, scale it to
 * 0..1 with ints2float, feed it as a 1x784 input and fetch the 15 scores into m_outputs. argmax
 * picks the single best class, while argmax2 returns up to five classes filtered by thresholds
 * that depend on the expected answer. Both entry points are synchronized because they share the
 * inference interface, m_outputs and mIfTextBlack, and gray must run before getGrayPix_R so that
 * the inversion flag fits the current image.
 */
package com.zenveza.jar.mnist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Trace;
import android.util.Log;

import com.zenveza.jar.MathJar;

import java.util.ArrayList;
import java.util.Arrays;

import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

public class Mnist {

    static final String TAG = "Mnist";

    // 默认输入数据的名称（即输入数据的占位符）
    private static final String inputName = "Mul";
    // 默认输出结果的名称（即输出数据的占位符）
    private static final String outputName = "final_result";
    // 存放输入数据，数据类型是float
    private float m_inputs[] = new float[28*28];
    // 存放输出结果，数据类型是float。维度是根据模型pb文件的输出节点的维度宽高确定的。
    private float m_outputs[] = new float[15];
    // 声明tf的接口类
    TensorFlowInferenceInterface inferenceInterface;

    /**
     * Set by gray when the mean grey level is 128 or more (a light image) and passed as the invert
     * flag to getGrayPix_R, so light backgrounds become low values and dark strokes become high
     * values.
     */
    boolean mIfTextBlack = false;

    /**
     * The model path is read from MathJar when the instance is built, so MathJar.setModelFile has
     * to be called before constructing.
     */
    public Mnist(Context context)
    {
        // 把模型文件打入asset后，加上代码就可以用了
        inferenceInterface = new TensorFlowInferenceInterface(context.getAssets(), MathJar.getModelFile());
    }

    /**
     * 将彩色图转换为灰度图像
     * @param img 彩色位图图像
     * @return 返回转换好的位图图像
     */
    public Bitmap convertGreyImg(Bitmap img)
    {
        try
        {
            int width = img.getWidth();         // 获取位图的宽
            int height = img.getHeight();       // 获取位图的高

            int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

            // Reads all pixels row by row into one array, where index width*i + j is row i, column
            // j.
            img.getPixels(pixels, 0, width, 0, 0, width, height);
            int alpha = 0xFF << 24;
            for(int i = 0; i < height; i++)
            {
                for(int j = 0; j < width; j++)
                {
                    int grey = pixels[width * i + j];

                    int red = ((grey  & 0x00FF0000 ) >> 16);
                    int green = ((grey  & 0x0000FF00) >> 8);
                    int blue = (grey & 0x000000FF);

                    // Weighted grey 0.3R + 0.59G + 0.11B, truncated; e.g. 0xFF804020 gives 38.4 +
                    // 37.76 + 3.52 = 79.
                    grey = (int)((float) red * 0.3 + (float)green * 0.59 + (float)blue * 0.11);
                    // Rebuilds an opaque pixel with the grey in all three channels, dropping the
                    // source alpha.
                    grey = alpha | (grey << 16) | (grey << 8) | grey;
                    pixels[width * i + j] = grey;
                }
            }

            // RGB_565 keeps only 5 or 6 bits per channel, so the stored grey is coarser than the
            // computed one. Any exception, such as a null img, returns null.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            result.setPixels(pixels, 0, width, 0, 0, width, height);

            return result;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public float[] ints2float(int[] intArray, int n)
    {
        // Divides each value by 255 so that 0..255 maps to 0..1; n must not exceed
        // intArray.length, and the callers pass 784 for a 28x28 image.
        float[] floatArray = new float[n];
        // 循环遍历并赋值
        for(int i = 0; i < n; i++)
        {
            // 获取单独的Int值
            int num = intArray[i];
            // 转为float并赋值给新的数组对象
            floatArray[i] = (float)num/255.0F;
        }
        return floatArray;
    }

    public int argmax(float[] outputs)
    {
        int maxIndex = 0;
        // Scans a fixed 15 scores; on ties the lower index wins, since only a strictly larger
        // score moves maxIndex.
        for(int i = 1; i < 15; ++i)
        {
            if(outputs[i] > outputs[maxIndex])
            {
                maxIndex = i;
            }
        }

        Log.i(TAG, "maxProb = " + outputs[maxIndex]);
        Log.i(TAG, "output = " + Arrays.toString(outputs));

        float mProb = outputs[maxIndex];

        return maxIndex;
    }

    public int[] argmax2(float[] srcOutputs, String answer)
    {
        try
        {
            // A null answer throws here and the catch returns null; an empty answer gives [-1].
            int mAnswerLen = answer.length();

            float[] outputs = srcOutputs;

            Log.i(TAG, "output = " + Arrays.toString(outputs));

            if(mAnswerLen < 1)
            {
                Log.i(TAG, "maxIndexs = [-1]");
                return new int[] {-1};
            }

            // For a one-character answer, class 14 wins outright once its score reaches 0.2.
            if(mAnswerLen == 1 && outputs[14] >= 0.2f)
            {
                Log.i(TAG, "maxIndexs = [14]");
                return new int[] {14};
            }

            float mMinimum = 0.1f;
            float mMinimuma = 0.05f;

            // mMinimum is the score the best class must reach. It falls as the answer gets longer:
            // 0.4, 0.3, 0.2, then 0.1 from four characters on. The answers "4" and "5" raise it to
            // 0.9, and they also use a 0.7 floor for each kept class instead of 0.05.
            if(mAnswerLen == 1)
            {
                mMinimum = 0.4f;
            }
            else if(mAnswerLen == 2)
            {
                mMinimum = 0.3f;
            }
            else if(mAnswerLen == 3)
            {
                mMinimum = 0.2f;
            }
            else
            {
                mMinimum = 0.1f;
            }
            if(answer.equals("4") || answer.equals("5"))
            {
                mMinimum = 0.9f;
                mMinimuma = 0.7f;
            }

            ArrayList<Integer> mIntList = new ArrayList<Integer>();

            int maxIndex = 0;
            float mMaxP = 0.0f;
            // Picks the five highest scores in falling order by finding the maximum and then
            // zeroing it; outputs is the caller's array, so m_outputs is changed in place. Each
            // pick at or above mMinimuma is kept.
            for(int i = 0; i < 5; ++i)
            {
                maxIndex = 0;
                for(int j = 1; j < 15; ++j)
                {
                    if(outputs[j] > outputs[maxIndex])
                    {
                        maxIndex = j;
                    }
                }

                if(outputs[maxIndex] >= mMinimuma)
                {
                    mIntList.add(maxIndex);
                }

                if(outputs[maxIndex] > mMaxP)
                {
                    mMaxP = outputs[maxIndex];
                }

                outputs[maxIndex] = 0.0f;
            }

            int mIntLen = mIntList.size();

            int[] intArray = null;

            if(mIntLen == 0)
            {
                intArray = new int[] {-1};
            }
            else
            {
                // Example: answer "12" gives mMinimum 0.3; scores of 0.6 at class 1, 0.2 at class
                // 7 and the rest under 0.05 yield [1, 7]. If the best score were 0.25 instead, the
                // result would be [-1].
                if(mMaxP < mMinimum)
                {
                    intArray = new int[] {-1};
                }
                else
                {
                    intArray = new int[mIntLen];
                    for(int i = 0; i < mIntLen; ++i)
                    {
                        intArray[i] = mIntList.get(i);
                    }
                }
            }


            Log.i(TAG, "maxP = " + mMaxP + ", maxIndexs = " + Arrays.toString(intArray));

            return intArray;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 从28×28像素的位图信息中，提取每个像素的R值。
     * @param inputBitmap 位图信息
     * @param invert 是否反转颜色
     * @return 返回数组大小为28×28的int数组
     */
    public int[] getGrayPix_R(Bitmap inputBitmap, boolean invert)
    {
        int[] ret = new int[28*28];
        int maxIndex = 0;

        // 这里的i,j的顺序要留意，
        // 否则图片就是颠倒或翻转的，从而识别结果出错。
        for(int j = 0; j < 28; ++j)
        {
            // The outer loop is y and the inner loop x, matching getPixel(x, y), so ret is
            // row-major. Only red is read, which equals the grey level because gray writes equal
            // channels. The bitmap must be at least 28x28.
            for(int i = 0; i < 28; ++i)
            {
                if(invert)
                {
                    ret[maxIndex] = 255 - Color.red(inputBitmap.getPixel(i, j));
                }
                else
                {
                    ret[maxIndex] = Color.red(inputBitmap.getPixel(i, j));
                }
                ++maxIndex;
            }
        }
        return ret;
    }

    /**
     * 灰化处理位图信息
     * @param bmp  需要转换的图片
     * @param modeFlag 模式类型（0-最大最小平均值 1-平均值 2-加权平均值）
     * @return 灰化处理后的图片
     */
    public Bitmap gray(Bitmap bmp, int modeFlag)
    {
        try
        {
            // Writes into a new bitmap of the same size and config and leaves bmp untouched.
            Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int countRGB = 0;

            for (int i = 0; i < h; i++) //图片竖向Y轴循环
            {
                for (int j = 0; j < w; j++)
                {
                    //每个像素点由4个字节组成，ARGB
                    int pixel = bmp.getPixel(j, i); //获取像素点
                    int red = Color.red(pixel); //获取红色
                    int green = Color.green(pixel);//获取绿色
                    int blue = Color.blue(pixel);
                    int alpha = Color.alpha(pixel);//获取透明度
                    int gray;

                    if (modeFlag == 0)
                    {
                        //最大最小平均值灰化处理原理
                        int maxColor = Math.max(blue, Math.max(red, green));
                        int minColor = Math.min(blue, Math.min(red, green));
                        gray = (maxColor + minColor) / 2;
                    }
                    else if(modeFlag == 1)
                    {
                        //平均值灰化处理原理
                        gray = (red + green + blue) / 3;
                    }
                    else if(modeFlag == 2)
                    {
                        //加权平均值灰化处理原理
                        gray = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
                    }
                    else
                    {
                        // Any other modeFlag yields black pixels, and the resulting mean of 0
                        // leaves mIfTextBlack false.
                        gray = 0;
                    }
                    bitmap.setPixel(j, i, Color.argb(alpha, gray, gray, gray));
                    countRGB = countRGB + gray;
                }
            }

            // Integer mean of the grey values; a bitmap with no pixels divides by zero, and the
            // method returns null.
            int meanRGB = countRGB/(h*w);

            mIfTextBlack = false;

            if(meanRGB >= 128)
            {
                mIfTextBlack = true;
            }

            return bitmap;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 调用这个方法，输入数据，获取结果
     *
     * @param inputData 输入的数据
     * @return Mnist_number识别结果（-1为识别失败）
     */
    public synchronized int getAddResult(Bitmap inputData)
    {
        if(inputData == null)
        {
            return -1;
        }

        try
        {
            int w = inputData.getWidth();
            int h = inputData.getHeight();

            // 压缩位图
            Matrix matrix = new Matrix();
            // Scales to 28x28 whatever the aspect ratio; e.g. a 56x84 image is scaled by 0.5 and
            // 1/3. It is then greyed with the weighted mode 2.
            matrix.postScale(28f/w, 28f/h);//长和宽放大缩小的比例
            inputData = gray(Bitmap.createBitmap(inputData, 0, 0, w, h, matrix, true), 2);

            if(inputData != null)
            {
                // mIfTextBlack was just set by gray on this same image.
                int[] inPort = getGrayPix_R(inputData, mIfTextBlack);

                // 将数据feed到模型网络
                Trace.beginSection("feed");
                // Feeds the 784 scaled values with shape 1 x 784 under the input name, then runs
                // up to the output node and copies its 15 scores into m_outputs.
                inferenceInterface.feed(inputName, ints2float(inPort, 784), 1, 28*28);
                Trace.endSection();

                // 运行模型
                Trace.beginSection("run");
                String[] outputNames = new String[] {outputName};
                inferenceInterface.run(outputNames);
                Trace.endSection();

                // 获取输出结果，参数是输出结果的占位符，即输出结果的名称
                Trace.beginSection("fetch");
                inferenceInterface.fetch(outputName, m_outputs);
                Trace.endSection();

                // Returns the best class index 0..14, or -1 on null input or any exception.
                return argmax(m_outputs);
            }
            else
            {
                return -1;
            }
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * Same pipeline as getAddResult, but it returns argmax2's candidate list for the expected
     * answer, or null on null input or any exception; argmax2 zeroes the top scores in m_outputs.
     */
    public synchronized int[] getAddResult2(Bitmap inputData, String answer)
    {
        if(inputData == null )
        {
            return null;
        }

        try
        {
            int w = inputData.getWidth();
            int h = inputData.getHeight();

            // 压缩位图
            Matrix matrix = new Matrix();
            matrix.postScale(28f/w, 28f/h);//长和宽放大缩小的比例
            inputData = gray(Bitmap.createBitmap(inputData, 0, 0, w, h, matrix, true), 2);

            if(inputData != null)
            {
                int[] inPort = getGrayPix_R(inputData, mIfTextBlack);

                // 将数据feed到模型网络
                Trace.beginSection("feed");
                inferenceInterface.feed(inputName, ints2float(inPort, 784), 1, 28*28);
                Trace.endSection();

                // 运行模型
                Trace.beginSection("run");
                String[] outputNames = new String[] {outputName};
                inferenceInterface.run(outputNames);
                Trace.endSection();

                // 获取输出结果，参数是输出结果的占位符，即输出结果的名称
                Trace.beginSection("fetch");
                inferenceInterface.fetch(outputName, m_outputs);
                Trace.endSection();

                int[] maxIndexs = argmax2(m_outputs, answer);

                return maxIndexs;
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
