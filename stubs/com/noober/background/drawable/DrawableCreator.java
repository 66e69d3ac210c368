// Stand-in for BackgroundLibrary's DrawableCreator (library not served here).
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    /**
     * Builds a rounded rectangle with an optional stroke; with checked solid colours set it becomes
     * a state list filled with one colour when checked and the other otherwise. The text colours
     * build a colour state list for the same states.
     */
    public static class Builder {
        private float cornersRadius;
        private int strokeColor = Color.TRANSPARENT;
        private float strokeWidth;
        private Integer checkedSolidColor;
        private Integer unCheckedSolidColor;
        private Integer checkedTextColor;
        private Integer unCheckedTextColor;
        private Integer selectedTextColor;
        private Integer unSelectedTextColor;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setCheckedSolidColor(int checkedColor, int unCheckedColor) {
            checkedSolidColor = checkedColor;
            unCheckedSolidColor = unCheckedColor;
            return this;
        }

        public Builder setCheckedTextColor(int color) {
            checkedTextColor = color;
            return this;
        }

        public Builder setUnCheckedTextColor(int color) {
            unCheckedTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setUnSelectedTextColor(int color) {
            unSelectedTextColor = color;
            return this;
        }

        public Drawable build() {
            if (checkedSolidColor == null) return shape(null);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_checked}, shape(checkedSolidColor));
            drawable.addState(new int[]{}, shape(unCheckedSolidColor));
            return drawable;
        }

        private GradientDrawable shape(Integer solidColor) {
            GradientDrawable shape = new GradientDrawable();
            // Every shape this stub builds is a rectangle. The library's Builder also has setShape
            // for other shapes, such as ovals, which this stub does not offer.
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cornersRadius);
            if (solidColor != null) shape.setColor(solidColor);
            if (strokeWidth > 0) shape.setStroke((int) Math.ceil(strokeWidth), strokeColor);
            return shape;
        }

        /**
         * Text colours: checked, then selected, then the unchecked (or else unselected) colour for
         * every other state; null when no text colour was set.
         */
        public ColorStateList buildTextColor() {
            Integer otherColor = unCheckedTextColor != null ? unCheckedTextColor : unSelectedTextColor;
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int n = 0;
            if (checkedTextColor != null) {
                states[n] = new int[]{android.R.attr.state_checked};
                colors[n++] = checkedTextColor;
            }
            if (selectedTextColor != null) {
                states[n] = new int[]{android.R.attr.state_selected};
                colors[n++] = selectedTextColor;
            }
            if (otherColor != null) {
                states[n] = new int[]{};
                colors[n++] = otherColor;
            }
            if (n == 0) return null;
            int[][] usedStates = new int[n][];
            int[] usedColors = new int[n];
            System.arraycopy(states, 0, usedStates, 0, n);
            System.arraycopy(colors, 0, usedColors, 0, n);
            return new ColorStateList(usedStates, usedColors);
        }
    }
}
