/*
 * Stand-in for RecyclerViewDivider's com.choices.divider.Divider: a line's thickness and colour.
 */
package com.choices.divider;

public class Divider {

    final int size;
    final int color;

    Divider(int size, int color) {
        this.size = size;
        this.color = color;
    }

    public static class Builder {

        private int mSize;
        private int mColor;

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Divider build() {
            return new Divider(mSize, mColor);
        }
    }
}
