/*
 * Draws strings with a bold system typeface into ARGB bitmaps and uploads them as OpenGL ES 2.0
 * textures, optionally outlined. State is static and shared. sysSetFont runs first and creates the
 * paint. sysFontTest then measures a string, fills the shared metrics and publishes a padded size
 * in sysFontTestW and sysFontTestH. sysFontTexture2 draws into a bitmap of the caller's size,
 * places the baseline by those metrics, and uploads the result.
 */
package com.dorvafen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextPaint;

/**
 * 字库类
 */
public class SysFont {

    /**
     * These are bit values, so styles could be OR-ed together, but sysSetFont matches only single
     * exact values.
     */
    public static class FontStyle {
        public static final int STYLE_PLAIN = 0;        //SYS normal
        public static final int STYLE_BOLD = 1;         //SYS bold
        public static final int STYLE_ITALIC = 2;        //SYS italic
        public static final int STYLE_UNDERLINED = 4;   //SYS underlined
    }


    /**
     * Offsets around the fill position (1,1): offset_8 is the full ring of the 3x3 grid and
     * offset_4 its four edge neighbours, so an outline reaches one pixel past the glyph on each
     * side.
     */
    private static float[][] offset_8 = {{0, 0}, {1, 0}, {2, 0}, {0, 1}, {2, 1}, {0, 2}, {1, 2}, {2, 2}};
    private static float[][] offset_4 = {{1, 0}, {0, 1}, {2, 1}, {1, 2}};

    private static TextPaint paint;
    /**
     * Filled by sysFontTest and read by sysFontTexture2, so drawing must follow a measurement made
     * with the current font and size.
     */
    private static Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
    public static int sysFontTestW;
    public static int sysFontTestH;
    private static Typeface font_normal;



    private static void init() {
        if (paint == null) {
            font_normal = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            paint = new TextPaint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setFilterBitmap(false);
        }
    }


    /**
     * 返回指定大小的空白像素数组
     *
     * @param text      字符
     * @param sysFont   字体样式
     * @param textSize  字体大小
     * @param textColor 字体颜色
     * @param w         字模宽度
     * @param h         字模高度
     * @return 返回字模像素数组
     */
    public static int[] sysFontGetPixels(String text, int sysFont, int textSize,
                                         int textColor, int w, int h) {

        int[] pixels = new int[w * h];

        return pixels;

    }

    /**
     * 测试字模大小
     *
     * @param str     字符
     * @param sysFont //字模类型
     * @param border  字边框大小
     * @param spacing 字间距
     * @return 返回布尔值，测试成功或失败
     */
    public static boolean sysFontTest(String str, int sysFont, int border,
                                      int spacing) {

        sysFontTestW = sysFontTestH = 0;

        // Throws if sysSetFont has never run, because paint is only created there.
        paint.getFontMetricsInt(metrics);
        int w = (int) (paint.measureText(str, 0, str.length()));


        // Width is truncated to int, so an empty string, or one measuring under one pixel, fails
        // here.
        if (w <= 0) {
            return false;
        }

        // border and spacing only act as minimum width and height. Example: text 20 px wide with
        // border 2 keeps 20, top -30 and bottom 8 give a height of 38, and the padding then yields
        // 23 by 41.
        sysFontTestW = Math.max(border, w);

        sysFontTestH = Math.max(spacing, metrics.bottom - metrics.top);


        // 宽、高各留出余量
        sysFontTestW += 3;
        sysFontTestH += 3;


        return true;
    }


    /**
     * 使用系统字模生成纹理(RGBA)
     *
     * @param text        字符
     * @param textColor   字体颜色(RGBA)
     * @param borderSize  字边框大小
     * @param borderColor 字边框颜色(RGBA)
     * @param w           字图片宽度
     * @param h           字图片高度
     * @param textureId   用于保存OpenGL处理的纹理索引
     * @return 返回布尔值，创建成功或失败
     */
    public static boolean sysFontTexture2(String text, int textColor,
                                          int borderSize, int borderColor, int w, int h, int textureId) {

        // The bitmap is recycled in finally, so it is freed even if drawing or the upload throws.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try {
            Canvas c = new Canvas(bmp);


            paint.setStyle(Paint.Style.FILL);
            c.translate(0, h);          //原点(0,0)转至字符左下角
            c.scale(1, -1);         //y轴反向


            // metrics.top is negative, above the baseline, so this moves the drawing baseline the
            // font's ascent away from the origin.
            c.translate(0, -metrics.top);

            if (borderSize > 0) {
                // Colours are packed RGBA, so alpha comes from the low byte: 0xFF000080 gives red
                // 255, green 0, blue 0 and alpha 128.
                paint.setARGB(
                        (borderColor >> 0) & 0xFF,
                        (borderColor >> 24) & 0xFF,
                        (borderColor >> 16) & 0xFF,
                        (borderColor >> 8) & 0xFF);
                // These are thresholds, not widths. Sizes 1 to 3 set the colour but draw nothing,
                // 4 to 7 draw four copies, and 8 or more draw all twelve.
                if (borderSize >= 4) {
                    c.drawText(text, offset_4[0][0], offset_4[0][1], paint);
                    c.drawText(text, offset_4[1][0], offset_4[1][1], paint);
                    c.drawText(text, offset_4[2][0], offset_4[2][1], paint);
                    c.drawText(text, offset_4[3][0], offset_4[3][1], paint);
                }
                if (borderSize >= 8) {
                    c.drawText(text, offset_8[0][0], offset_8[0][1], paint);
                    c.drawText(text, offset_8[1][0], offset_8[1][1], paint);
                    c.drawText(text, offset_8[2][0], offset_8[2][1], paint);
                    c.drawText(text, offset_8[3][0], offset_8[3][1], paint);
                    c.drawText(text, offset_8[4][0], offset_8[4][1], paint);
                    c.drawText(text, offset_8[5][0], offset_8[5][1], paint);
                    c.drawText(text, offset_8[6][0], offset_8[6][1], paint);
                    c.drawText(text, offset_8[7][0], offset_8[7][1], paint);
                }
            }

            //rr gg bb alpha
            int r = (textColor >> 24) & 0xFF;
            int g = (textColor >> 16) & 0xFF;
            int b = (textColor >> 8) & 0xFF;
            int a = (textColor >> 0) & 0xFF;
            paint.setARGB(a, r, g, b);
            c.drawText(text, 1, 1, paint);


            // These are GL calls, so they need a current OpenGL ES context on the calling thread.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bmp, 0);
        } finally {
            bmp.recycle();
        }

        return true;
    }

    public static void sysSetFont(String fn, int fontStyle, int fontSize) {

        init();


        // Every branch sets the same bold typeface. Only exactly STYLE_UNDERLINED (4) turns
        // underline on, so 5 (bold plus underlined) falls to default and draws plain.
        switch (fontStyle) {
            case FontStyle.STYLE_PLAIN:
                paint.setTypeface(font_normal);
                paint.setUnderlineText(false);
                break;
            case FontStyle.STYLE_UNDERLINED:
                paint.setTypeface(font_normal);
                paint.setUnderlineText(true);
                break;
            default:
                paint.setTypeface(font_normal);
                paint.setUnderlineText(false);
                break;
        }
        paint.setTextSize(fontSize);

    }
}
