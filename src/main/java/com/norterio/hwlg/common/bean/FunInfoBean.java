/*
 * Describes one toggle button: its label, its key, a checked flag that starts false, and an icon
 * for each state. currentResId picks the icon from the flag, and changeCheck flips the flag.
 */
package com.norterio.hwlg.common.bean;

import com.norterio.hwlg.common.enums.FunEnum;

import java.util.Objects;

public class FunInfoBean {
    public String funName;
    // 是否选中（默认未选中）
    public boolean isChecked = false;
    // 功能按钮图标资源
    public int funIconResId;
    public int funIconResIdChecked;
    // 功能按钮 key
    public FunEnum funKey;

    public FunInfoBean(String funName, int funIconResId, int funIconResIdChecked, FunEnum funKey) {
        this.funName = funName;
        this.funIconResId = funIconResId;
        this.funIconResIdChecked = funIconResIdChecked;
        this.funKey = funKey;
    }

    /**
     * With one icon given, both states show the same icon, so toggling changes only the flag.
     */
    public FunInfoBean(String funName, int funIconResId, FunEnum funKey) {
        this.funName = funName;
        this.funIconResId = funIconResId;
        this.funIconResIdChecked = funIconResId;
        this.funKey = funKey;
    }

    public int currentResId() {
        return !isChecked ? funIconResId : funIconResIdChecked;
    }

    public void changeCheck() {
        this.isChecked = !this.isChecked;
    }

    /**
     * Icons are ignored but isChecked counts, so toggling changes both equality and hash; an item
     * held in a hash set or used as a map key must not be toggled there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FunInfoBean that = (FunInfoBean) o;
        return isChecked == that.isChecked && Objects.equals(funName, that.funName) && funKey == that.funKey;
    }

    @Override
    public int hashCode() {
        return Objects.hash(funName, isChecked, funKey);
    }
}
