/*
 * Builds GradientDrawable backgrounds and mixes colors: createGradientDrawable converts the dp
 * stroke width and corner radius to pixels through DensityUtil, and blendResourceColors resolves
 * two color resource ids and hands them to blendColors, which interpolates each ARGB channel
 * separately.
 */
package com.selsarel.jihestock.androidproject.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    public static GradientDrawable createGradientDrawable(Context context,
                                                          float strokeWidth,
                                                          int cornerRadius,
                                                          int strokeColor,
                                                          int backGroudColor){

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backGroudColor);
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context,cornerRadius));
        gradientDrawable.setStroke(DensityUtil.dip2px(context, strokeWidth), strokeColor);
        return gradientDrawable;
    }
    public static int blendResourceColors(Context context, float ratio, int color1, int color2){
        int color1ToColor = context.getResources().getColor(color1);
        int color2ToColor = context.getResources().getColor(color2);
        return blendColors(ratio,color1ToColor,color2ToColor);
    }
    /**
     * Blends color1 toward color2 by ratio, per ARGB channel.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // Shifts of 24, 16 and 8 isolate alpha, red and green; the 0xFF mask removes the sign bits
        // that the arithmetic shift copies in when alpha is 0x80 or more.
        int alpha1 = (color1 >> 24) & 0xFF;
        int red1 = (color1 >> (8 << 1)) & 0xFF;
        int green1 = (color1 >> (1 << 3)) & 0xFF;
        int blue1 = color1 & 0xFF;

        int alpha2 = (color2 >> 24) & 0xFF;
        int red2 = (color2 >> (8 << 1)) & 0xFF;
        int green2 = (color2 >> (1 << 3)) & 0xFF;
        int blue2 = color2 & 0xFF;

        // Each channel moves linearly: ratio 0 keeps color1 and 1 gives color2; e.g. red 0 toward
        // 200 at ratio 0.25 gives 0 + (int) 50.0 = 50, and the cast truncates fractions toward
        // zero.
        int blendedAlpha = alpha1 + (int) ((alpha2 - alpha1) * ratio);
        int blendedRed = red1 + (int) ((red2 - red1) * ratio);
        int blendedGreen = green1 + (int) ((green2 - green1) * ratio);
        int blendedBlue = blue1 + (int) ((blue2 - blue1) * ratio);
        int blendedColor = (blendedAlpha << 24) | (blendedRed << (8 << 1)) | (blendedGreen << (1 << 3)) | blendedBlue;
        return blendedColor;
    }
}
