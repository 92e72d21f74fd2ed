/*
 * A desktop tool run through main. It reads a dimens XML file line by line and writes four copies,
 * each scaling the px values for a different density relative to BASE_DENSITY. In lines ending in
 * px</dimen>, the number between "> and px< is replaced by the scaled and rounded value. Every
 * other line is copied unchanged to all four outputs. Any read, write or parse error is printed
 * and ends the copy.
 */
package cn.fennoto.gancao.doctor.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class DimensGenerator {
    static String SOURCE_PATH = "D:\\dimens.xml";
    static String XXXHDPI_PATH = "D:\\values_xxxdpi_dimens.xml";
    static String XXHDPI_PATH = "D:\\values_xxhdpi_dimens.xml";
    static String HDPI_PATH = "D:\\values_hdpi_dimens.xml";
    static String MDPI_PATH = "D:\\values_mdpi_dimens.xml";

    /**
     * The factor scaleValue multiplies or divides by: 1.5 for xxhdpi, 1.5 × 1.3 for xxxhdpi, and
     * 1.5 squared for mdpi.
     */
    static float BASE_DENSITY = 1.5f;
    /**
     * values  ldpi 0.75
     * values  mdpi 1
     * values  hdpi 1.5
     * values  xhdpi 2
     * values  xxhdpi 3
     * values  xxxhdpi 4
     */
    public static void main(String[] args) {
        File source = new File(SOURCE_PATH);
        File out_xxxdpi = new File(XXXHDPI_PATH);
        File out_xxhdpi = new File(XXHDPI_PATH);
        File out_hdpi = new File(HDPI_PATH);
        File mdpi = new File(MDPI_PATH);
        try {
            FileInputStream fis = new FileInputStream(source);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            // The first line is read before the writers open; the loop reads each next line at its
            // bottom and stops at null, the end of the file.
            String line = reader.readLine();
            FileWriter writer1 = new FileWriter(out_xxxdpi);
            BufferedWriter bwriter1 = new BufferedWriter(writer1);
            FileWriter writer2 = new FileWriter(out_xxhdpi);
            BufferedWriter bwriter2 = new BufferedWriter(writer2);
            FileWriter writer3 = new FileWriter(out_hdpi);
            BufferedWriter bwriter3 = new BufferedWriter(writer3);
            FileWriter writer4 = new FileWriter(mdpi);
            BufferedWriter bwriter4 = new BufferedWriter(writer4);

            while (line != null) {
                if (line.endsWith("px</dimen>")) {
                    // For <dimen name="a">20px</dimen>, s points just past "> and e at px<, so the
                    // substring is "20"; a fractional or non-numeric value makes parseInt throw.
                    int s = line.indexOf("\">") + 2;
                    int e = line.indexOf("px<");
                    int dp = Integer.parseInt(line.substring(s, e));
                    // The text before and after the number is kept as is; 20 becomes 39 for
                    // xxxhdpi, 30 for xxhdpi, 13 for hdpi and 9 for mdpi.
                    bwriter1.append(line.subSequence(0, s) + roundedDimen("xxxhdpi", dp) + line.substring(e) + "\n");
                    bwriter2.append(line.subSequence(0, s) + roundedDimen("xxhdpi", dp) + line.substring(e) + "\n");
                    bwriter3.append(line.subSequence(0, s) + roundedDimen("hdpi", dp) + line.substring(e) + "\n");
                    bwriter4.append(line.subSequence(0, s) + roundedDimen("mdpi", dp) + line.substring(e) + "\n");
                } else {
                    bwriter1.append(line + "\n");
                    bwriter2.append(line + "\n");
                    bwriter3.append(line + "\n");
                    bwriter4.append(line + "\n");
                }
                line = reader.readLine();
            }
            reader.close();
            bwriter1.close();
            bwriter2.close();
            bwriter3.close();
            bwriter4.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Printed whether or not an exception was caught.
        System.out.println("run over");
    }

    /**
     * Rounds half up by comparing the fractional part with 0.5, e.g. 8.89 becomes 9 and 13.33
     * becomes 13.
     */
    private static String roundedDimen(String density, int dp) {
        return scaleValue(density, dp) - (int) scaleValue(density, dp) < 0.5 ? "" + (int) scaleValue(density, dp) : "" + ((int) scaleValue(density, dp) + 1);
    }

    /**
     * Any density name other than the four listed returns 0.
     */
    private static float scaleValue(String density, int dp) {
        if (density.equals("xxxhdpi")) {
            return dp * (BASE_DENSITY * 1.3f);
        } else if (density.equals("xxhdpi")) {
            return dp * BASE_DENSITY;
        } else if (density.equals("hdpi")) {
            return dp / BASE_DENSITY;
        } else if (density.equals("mdpi")) {
            return dp / (BASE_DENSITY * BASE_DENSITY);
        }
        return 0;
    }
}
