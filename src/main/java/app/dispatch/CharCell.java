/*
 * Plain data record for one laid-out character: its four corner points, drawn width, position
 * index and the character itself, which defaults to a space.
 */
package app.dispatch;

import android.graphics.Point;

/**
 * 显示文字
 *
 */
public final class CharCell {
    /**
     * 左上方位置
     */
    public Point topLeft;
    /**
     * 右上方位置
     */
    public Point topRight;
    /**
     * 左下方位置
     */
    public Point bottomLeft;
    /**
     * 右下方位置
     */
    public Point bottomRight;
    /**
     * 字符宽度
     */
    public float charWidth;
    /**
     * 序号
     */
    public int index;
    /**
     * 数据
     */
    public char character = ' ';

    /**
     * The labels use the ShowChar naming. Selected always prints as false, because the class holds
     * no selection state.
     */
    @Override
    public final String toString() {
        return "ShowChar [chardata="
                + this.character
                + ", Selected="
                + Boolean.FALSE
                + ", TopLeftPosition="
                + this.topLeft
                + ", TopRightPosition="
                + this.topRight
                + ", BottomLeftPosition="
                + this.bottomLeft
                + ", BottomRightPosition="
                + this.bottomRight
                + ", charWidth="
                + this.charWidth
                + ", Index="
                + this.index
                + "]";
    }
}
