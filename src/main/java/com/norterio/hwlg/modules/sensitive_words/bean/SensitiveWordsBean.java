/*
 * Gson model of a list of words; getList returns null when the key is missing.
 */
package com.norterio.hwlg.modules.sensitive_words.bean;

import java.util.List;

/**
 * 敏感词列表（/Mobile/Ucenter/sensitiveWordsGet 的 data）
 */
public class SensitiveWordsBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
