/*
 * One laid-out line of text, held as a list of CharCell objects; getText joins their characters in
 * list order.
 */
package app.dispatch;

import app.scope.HtmlTemplate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 显示行
 *
 */
public final class CharLine {
    /**
     * Raw list. getText casts each element to CharCell, so any other element type throws
     * ClassCastException.
     */
    public ArrayList cells;

    /**
     * @return String
     * 重写toString方法
     */
    @Override
    public final String toString() {
        return HtmlTemplate.concat("ShowLine [Linedata=", getText(), "]");
    }

    /**
     * @return String
     * 获取行数据
     */
    public final String getText() {
        // A null list and an empty list both yield an empty string.
        if (cells == null) {
            return "";
        }
        if (cells.isEmpty()) {
            return "";
        }
        String b = "";
        Iterator it = cells.iterator();
        while (it.hasNext()) {
            CharCell charCell = (CharCell) it.next();
            b = "" + b + charCell.character;
        }
        return b;
    }
}
