/*
 * Book record that carries bibliographic data, shelf and history flags, and reading progress
 * between Android components as a Parcelable. The Parcel constructor reads exactly the sequence
 * that writeToParcel writes, field for field and type for type. Any field added, removed or
 * reordered must therefore change on both sides in step, or every later value is read misaligned.
 * CREATOR rebuilds instances through that constructor. The all-arguments constructor and the
 * getter and setter pairs touch the same public fields that callers may also use directly.
 */
package com.cydetro.bookreader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZBook implements Parcelable {
    /**
     * Android finds this through the static field named CREATOR when unparcelling; newArray
     * returns an array of nulls for the platform to fill.
     */
    public static final Creator<ZBook> CREATOR = new Creator<ZBook>() {
        @Override
        public ZBook createFromParcel(Parcel in) {
            return new ZBook(in);
        }

        @Override
        public ZBook[] newArray(int size) {
            return new ZBook[size];
        }
    };
    public boolean isAdd;
    public boolean isInFirst;
    public String _id;
    public String xsAuthor;//作者
    public String xsInfo;//简介
    /**
     * Starts as an empty string, but a null written into a parcel comes back as null, not as this
     * default.
     */
    public String putFirstTime = "";//记录放书架的首次时间
    /**
     * Both isChecked and showCheckBox are parcelled, so selection state survives being passed in a
     * parcel.
     */
    public boolean isChecked = false;
    public boolean showCheckBox = false;//记录是否显示选择框
    public String path = "";
    public String xsTitle;//书籍名称
    public boolean hasCp;

    public int userView;
    public int dayWords;
    public String lastChapter;// 最新章节名
    public String cover;

    public String readTime;
    /**
     * A long, written with writeLong and read with readLong; an int on either side would shift all
     * later fields.
     */
    public long readMills;// 阅读时长
    public String upTime;// 更新时间
    public String firstTime;
    /**
     * Still written and read at its own parcel position; removing it needs both sides changed
     * together.
     */
    @Deprecated
    public boolean canCleanCache;



    public int cpCount;
    public int readedCha;
    public int currChar;
    public int currPage;
    public String currChaName;// 当前阅读章节名

    public boolean existUpdate;// 是否已更新
    public boolean hasLookBefore;
    public int correctTotalCount;
    /**
     * Is 1 only after the no-argument constructor; the other two constructors overwrite it with
     * the parcelled or passed value.
     */
    public int cpRead = 1;

    /**
     * Parcelled as a string list: a null list comes back as null, and a non-null one comes back as
     * an ArrayList. The all-arguments constructor does not set it, so it stays null there.
     */
    public List<String> pots;
    public int isWb;

    public int words;// 字数
    public String subLei;// 类别
    public String role;
    public String bigLei;

    public double praise;
    public String cpNew;

    public boolean isAddToHistory = false;// 是否加入了历史记录
    public boolean isAddToShelf = false;// 是否加入了书架
    /**
     * These two time strings, catalogueHashCode and currentChapterCode start empty rather than
     * null in the no-argument constructor.
     */
    public String bookUpdateTime = "";// 书籍的更新时间
    public String lastChapterUpdateTime = "";// 最新章节的更新时间
    public int isBanned;
    /**
     * Not written to the parcel and not set by either parameterised constructor, so a copy made
     * through a parcel or the all-arguments constructor has it null.
     */
    public Object mmxs;
    public String catalogueHashCode = "";
    public String currentChapterCode = "";

    /**
     * Leaves every field at its declared default, so cpRead is 1 and the initialised strings are
     * empty.
     */
    public ZBook() {
    }

    /**
     * The parcel must be positioned at the start of a ZBook written by writeToParcel, since values
     * are read back purely by position.
     */
    public ZBook(Parcel in) {
        _id = in.readString();
        xsAuthor = in.readString();
        xsInfo = in.readString();
        putFirstTime = in.readString();
        // Booleans are stored as one byte each; any nonzero byte reads back as true, matching the
        // 1 and 0 that writeToParcel writes.
        isChecked = in.readByte() != 0;
        showCheckBox = in.readByte() != 0;
        path = in.readString();
        xsTitle = in.readString();
        hasCp = in.readByte() != 0;
        // isInFirst and isAdd are read after hasCp, following the write order rather than the
        // declaration order.
        isInFirst = in.readByte() != 0;
        isAdd = in.readByte() != 0;
        userView = in.readInt();
        dayWords = in.readInt();
        lastChapter = in.readString();
        cover = in.readString();
        readTime = in.readString();
        readMills = in.readLong();
        upTime = in.readString();
        firstTime = in.readString();
        // Read here even though the field is deprecated, so the slots that follow stay aligned.
        canCleanCache = in.readByte() != 0;
        cpCount = in.readInt();
        readedCha = in.readInt();
        currChar = in.readInt();
        currPage = in.readInt();
        currChaName = in.readString();
        existUpdate = in.readByte() != 0;
        hasLookBefore = in.readByte() != 0;
        correctTotalCount = in.readInt();
        cpRead = in.readInt();
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        pots = in.createStringArrayList();
        isWb = in.readInt();
        words = in.readInt();
        subLei = in.readString();
        role = in.readString();
        bigLei = in.readString();
        praise = in.readDouble();
        cpNew = in.readString();
        isAddToHistory = in.readByte() != 0;
        isAddToShelf = in.readByte() != 0;
        bookUpdateTime = in.readString();
        lastChapterUpdateTime = in.readString();
        isBanned = in.readInt();
        catalogueHashCode = in.readString();
        // Last slot: a new parcelled field goes after this read and after the matching write at
        // the end of writeToParcel.
        currentChapterCode = in.readString();
    }

    /**
     * Sets every parcelled field except pots, in the parameter order given; pots and mmxs keep
     * their null defaults.
     */
    public ZBook(String _id, String xsAuthor, String xsInfo, String putFirstTime,
                 boolean isChecked, boolean showCheckBox, String path, String xsTitle,
                 boolean hasCp, boolean isInFirst, boolean isAdd, int userView, int dayWords,
                 String lastChapter, String cover, String readTime, long readMills, String upTime,
                 String firstTime, boolean canCleanCache, int cpCount, int readedCha, int currChar,
                 int currPage, String currChaName, boolean existUpdate, boolean hasLookBefore,
                 int correctTotalCount, int cpRead, int isWb, int words, String subLei,
                 String role, String bigLei, double praise, String cpNew, boolean isAddToHistory,
                 boolean isAddToShelf, String bookUpdateTime, String lastChapterUpdateTime,
                 int isBanned, String catalogueHashCode, String currentChapterCode) {
        this._id = _id;
        this.xsAuthor = xsAuthor;
        this.xsInfo = xsInfo;
        this.putFirstTime = putFirstTime;
        this.isChecked = isChecked;
        this.showCheckBox = showCheckBox;
        this.path = path;
        this.xsTitle = xsTitle;
        this.hasCp = hasCp;
        this.isInFirst = isInFirst;
        this.isAdd = isAdd;
        this.userView = userView;
        this.dayWords = dayWords;
        this.lastChapter = lastChapter;
        this.cover = cover;
        this.readTime = readTime;
        this.readMills = readMills;
        this.upTime = upTime;
        this.firstTime = firstTime;
        this.canCleanCache = canCleanCache;
        this.cpCount = cpCount;
        this.readedCha = readedCha;
        this.currChar = currChar;
        this.currPage = currPage;
        this.currChaName = currChaName;
        this.existUpdate = existUpdate;
        this.hasLookBefore = hasLookBefore;
        this.correctTotalCount = correctTotalCount;
        // The passed cpRead replaces the default of 1, so passing 0 stores 0.
        this.cpRead = cpRead;
        this.isWb = isWb;
        this.words = words;
        this.subLei = subLei;
        this.role = role;
        this.bigLei = bigLei;
        this.praise = praise;
        this.cpNew = cpNew;
        this.isAddToHistory = isAddToHistory;
        this.isAddToShelf = isAddToShelf;
        this.bookUpdateTime = bookUpdateTime;
        this.lastChapterUpdateTime = lastChapterUpdateTime;
        this.isBanned = isBanned;
        this.catalogueHashCode = catalogueHashCode;
        this.currentChapterCode = currentChapterCode;
    }

    /**
     * Getters and setters read and write the public fields directly, with no checks or conversion;
     * boolean getters use a get prefix, such as getIsAdd.
     */
    public String getBigLei() {
        return bigLei;
    }

    public void setBigLei(String bigLei) {
        this.bigLei = bigLei;
    }

    public String getBookUpdateTime() {
        return bookUpdateTime;
    }

    public void setBookUpdateTime(String bookUpdateTime) {
        this.bookUpdateTime = bookUpdateTime;
    }

    /**
     * The flag is deprecated but is still parcelled and exposed through this pair.
     */
    public boolean getCanCleanCache() {
        return canCleanCache;
    }

    public void setCanCleanCache(boolean canCleanCache) {
        this.canCleanCache = canCleanCache;
    }

    public String getCatalogueHashCode() {
        return catalogueHashCode;
    }

    public void setCatalogueHashCode(String catalogueHashCode) {
        this.catalogueHashCode = catalogueHashCode;
    }

    public int getCorrectTotalCount() {
        return correctTotalCount;
    }

    public void setCorrectTotalCount(int correctTotalCount) {
        this.correctTotalCount = correctTotalCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCpCount() {
        return cpCount;
    }

    public void setCpCount(int cpCount) {
        this.cpCount = cpCount;
    }

    public String getCpNew() {
        return cpNew;
    }

    public void setCpNew(String cpNew) {
        this.cpNew = cpNew;
    }

    public int getCpRead() {
        return cpRead;
    }

    public void setCpRead(int cpRead) {
        this.cpRead = cpRead;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public int getCurrChar() {
        return currChar;
    }

    public void setCurrChar(int currChar) {
        this.currChar = currChar;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public String getCurrentChapterCode() {
        return currentChapterCode;
    }

    public void setCurrentChapterCode(String currentChapterCode) {
        this.currentChapterCode = currentChapterCode;
    }

    public int getDayWords() {
        return dayWords;
    }

    public void setDayWords(int dayWords) {
        this.dayWords = dayWords;
    }

    public boolean getExistUpdate() {
        return existUpdate;
    }

    public void setExistUpdate(boolean existUpdate) {
        this.existUpdate = existUpdate;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public boolean getHasCp() {
        return hasCp;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public boolean getHasLookBefore() {
        return hasLookBefore;
    }

    public void setHasLookBefore(boolean hasLookBefore) {
        this.hasLookBefore = hasLookBefore;
    }

    /**
     * Setter parameters drop the is prefix, as with add here, but the value is stored in the field
     * isAdd.
     */
    public boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(boolean add) {
        isAdd = add;
    }

    public boolean getIsAddToHistory() {
        return isAddToHistory;
    }

    public void setIsAddToHistory(boolean addToHistory) {
        isAddToHistory = addToHistory;
    }

    public boolean getIsAddToShelf() {
        return isAddToShelf;
    }

    public void setIsAddToShelf(boolean addToShelf) {
        isAddToShelf = addToShelf;
    }

    /**
     * isBanned is an int, not a boolean, and is returned exactly as stored.
     */
    public int getIsBanned() {
        return isBanned;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean getIsInFirst() {
        return isInFirst;
    }

    public void setIsInFirst(boolean inFirst) {
        isInFirst = inFirst;
    }

    /**
     * Returns the int as stored, with no conversion to a boolean.
     */
    public int getIsWb() {
        return isWb;
    }

    public void setIsWb(int isWb) {
        this.isWb = isWb;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastChapterUpdateTime() {
        return lastChapterUpdateTime;
    }

    public void setLastChapterUpdateTime(String lastChapterUpdateTime) {
        this.lastChapterUpdateTime = lastChapterUpdateTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getPraise() {
        return praise;
    }

    public void setPraise(double praise) {
        this.praise = praise;
    }

    public String getPutFirstTime() {
        return putFirstTime;
    }

    public void setPutFirstTime(String putFirstTime) {
        this.putFirstTime = putFirstTime;
    }

    /**
     * Returns the full long; narrowing it to an int truncates values above Integer.MAX_VALUE.
     */
    public long getReadMills() {
        return readMills;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public int getReadedCha() {
        return readedCha;
    }

    public void setReadedCha(int readedCha) {
        this.readedCha = readedCha;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean getShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public String getSubLei() {
        return subLei;
    }

    public void setSubLei(String subLei) {
        this.subLei = subLei;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public int getUserView() {
        return userView;
    }

    public void setUserView(int userView) {
        this.userView = userView;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public String getXsAuthor() {
        return xsAuthor;
    }

    public void setXsAuthor(String xsAuthor) {
        this.xsAuthor = xsAuthor;
    }

    public String getXsInfo() {
        return xsInfo;
    }

    public void setXsInfo(String xsInfo) {
        this.xsInfo = xsInfo;
    }

    public String getXsTitle() {
        return xsTitle;
    }

    public void setXsTitle(String xsTitle) {
        this.xsTitle = xsTitle;
    }

    /**
     * get_id and set_id keep the underscore from the field name _id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(xsAuthor);
        dest.writeString(xsInfo);
        dest.writeString(putFirstTime);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (showCheckBox ? 1 : 0));
        dest.writeString(path);
        dest.writeString(xsTitle);
        dest.writeByte((byte) (hasCp ? 1 : 0));
        dest.writeByte((byte) (isInFirst ? 1 : 0));
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeInt(userView);
        dest.writeInt(dayWords);
        dest.writeString(lastChapter);
        dest.writeString(cover);
        dest.writeString(readTime);
        // writeLong for readMills; the reader uses readLong at the same position.
        dest.writeLong(readMills);
        dest.writeString(upTime);
        dest.writeString(firstTime);
        dest.writeByte((byte) (canCleanCache ? 1 : 0));
        dest.writeInt(cpCount);
        dest.writeInt(readedCha);
        dest.writeInt(currChar);
        dest.writeInt(currPage);
        dest.writeString(currChaName);
        dest.writeByte((byte) (existUpdate ? 1 : 0));
        dest.writeByte((byte) (hasLookBefore ? 1 : 0));
        dest.writeInt(correctTotalCount);
        dest.writeInt(cpRead);
        // writeStringList writes a marker for a null list, which createStringArrayList turns back
        // into null.
        dest.writeStringList(pots);
        dest.writeInt(isWb);
        dest.writeInt(words);
        dest.writeString(subLei);
        dest.writeString(role);
        dest.writeString(bigLei);
        // Written as a double and read back with readDouble.
        dest.writeDouble(praise);
        dest.writeString(cpNew);
        dest.writeByte((byte) (isAddToHistory ? 1 : 0));
        dest.writeByte((byte) (isAddToShelf ? 1 : 0));
        dest.writeString(bookUpdateTime);
        dest.writeString(lastChapterUpdateTime);
        dest.writeInt(isBanned);
        dest.writeString(catalogueHashCode);
        // Final slot, paired with the last read in the Parcel constructor.
        dest.writeString(currentChapterCode);
    }
}
