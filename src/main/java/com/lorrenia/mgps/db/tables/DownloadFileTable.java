/*
 * ORMLite row for one file handled by the download tool: its source url and tag, where it is
 * written (basePath, name, absolutePath, gameZipPath), its size and progress, its state flags and
 * timestamps, and the game details shown with it. All values are plain columns and the class does
 * no conversion, so keeping flags at 1 or 0 and tips as JSON is left to the code that fills and
 * reads it.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A file of the download tool (DownloadFile) as stored: flags are short 1 or 0, tips a JSON list.
 */
@DatabaseTable(tableName = "DownloadFileTable")
public class DownloadFileTable {

    /**
     * Generated on create. The DAO's update and delete find the row by this value, so an object
     * meant to replace a stored row must carry the id it was read with.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String url;
    @DatabaseField
    private String basePath;
    @DatabaseField
    private String name;
    @DatabaseField
    private String showName;
    @DatabaseField
    private String absolutePath;
    @DatabaseField
    private String gameZipPath;
    /**
     * A boxed Long, so the column can hold null; unboxing a null total into a long throws
     * NullPointerException.
     */
    @DatabaseField
    private Long totalSize;
    /**
     * Unset shorts are stored as 0, so the downloading, finished, isAutoPause and isOpen flags of
     * a new row all start at 0.
     */
    @DatabaseField
    private short downloading;
    @DatabaseField
    private short finished;
    /**
     * Kept as text, not as a date column, so sorting on it compares strings character by
     * character.
     */
    @DatabaseField
    private String createTime;
    @DatabaseField
    private String packageName;
    /**
     * A plain int with no range check; the class accepts any value, including ones outside 0 to
     * 100.
     */
    @DatabaseField
    private int percentage;
    @DatabaseField
    private short isAutoPause;
    /**
     * A primitive long, so a file with no finish time reads back as 0 rather than null, unlike
     * totalSize.
     */
    @DatabaseField
    private long finishTime;
    /**
     * An int, ranging up to 2,147,483,647, whereas totalSize is a Long with a far larger range.
     */
    @DatabaseField
    private int completeSize;
    @DatabaseField
    private String dtype;
    @DatabaseField
    private String fileType;
    @DatabaseField
    private String portraitURL;
    @DatabaseField
    private String crc_link_type_val;
    @DatabaseField
    private String ver;
    @DatabaseField
    private String ver_name;
    @DatabaseField
    private String gid;
    @DatabaseField
    private String starNumber;
    @DatabaseField
    private String romType;
    @DatabaseField
    private short isOpen;
    @DatabaseField
    private String describe;
    @DatabaseField
    private String showType;
    /**
     * Stored and returned as the same string. Any JSON parsing happens in the caller, and a
     * malformed value is saved without complaint.
     */
    @DatabaseField
    private String tips;

    /**
     * ORMLite builds each row read from the database with this no-argument constructor before
     * setting the fields, so the constructor must stay.
     */
    public DownloadFileTable() {
    }

    public int getId() {
        return id;
    }

    /**
     * Changing id points later update or delete calls at a different row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getGameZipPath() {
        return gameZipPath;
    }

    public void setGameZipPath(String gameZipPath) {
        this.gameZipPath = gameZipPath;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public short getDownloading() {
        return downloading;
    }

    public void setDownloading(short downloading) {
        this.downloading = downloading;
    }

    public short getFinished() {
        return finished;
    }

    public void setFinished(short finished) {
        this.finished = finished;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public short getIsAutoPause() {
        return isAutoPause;
    }

    public void setIsAutoPause(short isAutoPause) {
        this.isAutoPause = isAutoPause;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPortraitURL() {
        return portraitURL;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public String getCrc_link_type_val() {
        return crc_link_type_val;
    }

    public void setCrc_link_type_val(String crc_link_type_val) {
        this.crc_link_type_val = crc_link_type_val;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getStarNumber() {
        return starNumber;
    }

    public void setStarNumber(String starNumber) {
        this.starNumber = starNumber;
    }

    public String getRomType() {
        return romType;
    }

    public void setRomType(String romType) {
        this.romType = romType;
    }

    public short getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(short isOpen) {
        this.isOpen = isOpen;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
