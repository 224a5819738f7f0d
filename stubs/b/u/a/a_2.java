/* Stand-in for androidx.palette.graphics.ColorCutQuantizer (AndroidX Palette): reduces the pixels to at most
   maxColors swatches (field d) by median cut over colours cut to 5 bits a channel, leaving out colours a filter
   rejects. */
package b.u.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a_2 {

    public final List<b_2.c_2> d = new ArrayList<>();
    private final b_2.b_3[] filters;

    public a_2(int[] pixels, int maxColors, b_2.b_3[] filters) {
        this.filters = filters;
        int[] histogram = new int[1 << 15];
        for (int pixel : pixels) {
            histogram[((pixel >> 9) & 0x7c00) | ((pixel >> 6) & 0x3e0) | ((pixel >> 3) & 0x1f)]++;
        }
        int distinct = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0 && !allowed(rgb(color))) {
                histogram[color] = 0;
            }
            distinct += histogram[color] > 0 ? 1 : 0;
        }
        int[] colors = new int[distinct];
        for (int color = 0, n = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[n++] = color;
            }
        }
        if (distinct <= maxColors) {
            for (int color : colors) {
                d.add(new b_2.c_2(rgb(color), histogram[color]));
            }
            return;
        }
        // Boxes are [start, end) ranges of colors; the box of largest colour volume is cut in two.
        ArrayList<int[]> boxes = new ArrayList<>();
        boxes.add(new int[] {0, distinct});
        while (boxes.size() < maxColors) {
            int[] largest = null;
            long largestVolume = 0;
            for (int[] box : boxes) {
                int[] range = ranges(colors, box);
                long volume = (long) (range[0] + 1) * (range[1] + 1) * (range[2] + 1);
                if (box[1] - box[0] > 1 && volume > largestVolume) {
                    largest = box;
                    largestVolume = volume;
                }
            }
            if (largest == null) {
                break;
            }
            boxes.add(split(colors, histogram, largest));
        }
        for (int[] box : boxes) {
            long r = 0;
            long g = 0;
            long b = 0;
            int population = 0;
            for (int k = box[0]; k < box[1]; k++) {
                int count = histogram[colors[k]];
                r += (long) count * channel(colors[k], 0);
                g += (long) count * channel(colors[k], 1);
                b += (long) count * channel(colors[k], 2);
                population += count;
            }
            // Channel means are truncated here, so a mean of 3.6 gives 3. The library rounds them,
            // giving 4.
            int average = (int) (r / population) << 10 | (int) (g / population) << 5 | (int) (b / population);
            if (allowed(rgb(average))) {
                d.add(new b_2.c_2(rgb(average), population));
            }
        }
    }

    /** Channel 0 red, 1 green, 2 blue of a 5-bit-a-channel colour. */
    private static int channel(int color, int channel) {
        return (color >> (10 - 5 * channel)) & 0x1f;
    }

    private static int rgb(int color) {
        int rgb = 0xff000000;
        for (int channel = 0; channel < 3; channel++) {
            int value = channel(color, channel);
            // Widening to 8 bits copies the top bits into the low ones, so 31 becomes 255. The
            // library only shifts left, giving 248.
            rgb |= ((value << 3) | (value >> 2)) << (16 - 8 * channel);
        }
        return rgb;
    }

    private static int[] ranges(int[] colors, int[] box) {
        int[] min = {31, 31, 31};
        int[] range = new int[3];
        for (int k = box[0]; k < box[1]; k++) {
            for (int channel = 0; channel < 3; channel++) {
                min[channel] = Math.min(min[channel], channel(colors[k], channel));
                range[channel] = Math.max(range[channel], channel(colors[k], channel));
            }
        }
        for (int channel = 0; channel < 3; channel++) {
            range[channel] -= min[channel];
        }
        return range;
    }

    /** Sorts the box along its widest channel, cuts it at half its population and returns the upper part. */
    private static int[] split(int[] colors, int[] histogram, int[] box) {
        int[] range = ranges(colors, box);
        int widest = range[0] >= range[1] && range[0] >= range[2] ? 0 : range[1] >= range[2] ? 1 : 2;
        for (int k = box[0]; k < box[1]; k++) {
            colors[k] |= channel(colors[k], widest) << 15;
        }
        Arrays.sort(colors, box[0], box[1]);
        int population = 0;
        for (int k = box[0]; k < box[1]; k++) {
            colors[k] &= 0x7fff;
            population += histogram[colors[k]];
        }
        int at = box[1] - 1;
        for (int k = box[0], count = 0; k < box[1] - 1; k++) {
            count += histogram[colors[k]];
            if (count >= population / 2) {
                at = k + 1;
                break;
            }
        }
        int[] upper = {at, box[1]};
        box[1] = at;
        return upper;
    }

    private boolean allowed(int rgb) {
        if (filters != null) {
            float[] hsl = b_2.c_2.hsl(rgb);
            for (b_2.b_3 filter : filters) {
                if (!filter.isAllowed(rgb, hsl)) {
                    return false;
                }
            }
        }
        return true;
    }
}
