/*
 * Tag model used both for tag lists and for a user's tags. Gson fills server tags, mapping
 * people_count; the constructor leaves color null.
 */
package com.norterio.hwlg.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 用户标签。Equality uses only id, so a tag from the tag list equals the same tag on a user.
 */
public class UserTagBean {
    private int id;
    private String title;
    /**
     * 标签颜色，如 #FF0E4C
     */
    private String color;
    @SerializedName("people_count")
    private int peopleCount;

    public UserTagBean(int id, String title, int peopleCount) {
        this.id = id;
        this.title = title;
        this.peopleCount = peopleCount;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    /**
     * Shown right after the title; a negative count (the "全部" entry) shows nothing.
     */
    public String getPeopleCount() {
        // 12 gives "12" and -1 gives an empty string.
        return peopleCount < 0 ? "" : String.valueOf(peopleCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Title, color and count are ignored, so a renamed or recounted tag still equals its old
        // copy.
        return id == ((UserTagBean) o).id;
    }

    @Override
    public int hashCode() {
        // Hashes id alone, to match equals.
        return Objects.hash(id);
    }
}
