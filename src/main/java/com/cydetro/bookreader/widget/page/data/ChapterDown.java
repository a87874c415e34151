/*
 * Tracks a batch of cacheSize items for one book, together with its name, cover, start and end
 * positions, success count, usable flag and a final date. Parcelable lets it cross Android Parcel
 * boundaries. Equality and hashing use only the id, while ordering uses only finalDate. Progress
 * grows through successCountAdd, which is capped at cacheSize, and getWaitingCount reports how
 * much remains.
 */
package com.cydetro.bookreader.widget.page.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ChapterDown implements Parcelable, Comparable<ChapterDown> {
    private String name;
    private String id;
    private String cover;
    private int cacheSize;
    private int startPosition;
    private int endPosition;
    private int succSize;
    private boolean isUsefull;
    private long finalDate;

    public ChapterDown() {
    }

    /**
     * Two instances are equal when their ids match under TextUtils.equals, which also counts two
     * null ids as equal. Name, progress and dates are ignored. Any other type falls back to Object
     * identity.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof ChapterDown) {
            return TextUtils.equals(((ChapterDown) o).getBookId(), id);
        }
        return super.equals(o);
    }

    /**
     * Hashes only the id, with 0 for null, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getBookId() {
        return id;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getCover() {
        return cover;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public String getName() {
        return name;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getSuccSize() {
        return succSize;
    }

    /**
     * Difference of the two positions. For example, start 10 and end 30 give 20, and the result is
     * negative if end is below start.
     */
    public int getTotal() {
        return endPosition - startPosition;
    }

    /**
     * For example, cacheSize 20 with succSize 15 gives 5 still waiting.
     */
    public int getWaitingCount() {
        return cacheSize - succSize;
    }

    public boolean isUsefull() {
        return isUsefull;
    }

    /**
     * Also sets the usable flag: a positive size marks the batch usable, and zero or negative
     * marks it not.
     */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        setUsefull(cacheSize > 0);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setUsefull(boolean usefull) {
        isUsefull = usefull;
    }

    /**
     * Synchronized so that concurrent callers do not lose increments. It stops at cacheSize: with
     * cacheSize 3, a fourth call leaves succSize at 3.
     */
    public synchronized void successCountAdd() {
        if (succSize < cacheSize) {
            succSize = succSize + 1;
        }
    }

    public static final Creator<ChapterDown> CREATOR = new Creator<ChapterDown>() {
        @Override
        public ChapterDown createFromParcel(Parcel in) {
            return new ChapterDown(in);
        }

        @Override
        public ChapterDown[] newArray(int size) {
            return new ChapterDown[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads are positional, so this write order must match the Parcel constructor exactly.
     * The boolean is written as a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.cover);
        dest.writeInt(this.cacheSize);
        dest.writeInt(this.startPosition);
        dest.writeInt(this.endPosition);
        dest.writeInt(this.succSize);
        dest.writeByte(this.isUsefull ? (byte) 1 : (byte) 0);
        dest.writeLong(this.finalDate);
    }

    /**
     * Reads in the same order writeToParcel wrote. A new field must be added at the same spot in
     * both.
     */
    public ChapterDown(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.cover = in.readString();
        this.cacheSize = in.readInt();
        this.startPosition = in.readInt();
        this.endPosition = in.readInt();
        this.succSize = in.readInt();
        this.isUsefull = in.readByte() != 0;
        this.finalDate = in.readLong();
    }

    /**
     * Ascending by finalDate. Two entries with different ids but the same date compare as 0, even
     * though equals says they differ.
     */
    @Override
    public int compareTo(ChapterDown o) {
        return Long.compare(this.finalDate, o.finalDate);
    }
}
