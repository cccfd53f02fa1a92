package com.norterio.hwlg.base;

import com.norterio.hwlg.base.mvp.BasePresenter;

/**
 * Base of the screens shown before login (start, agreements, login, register, account choice).
 */
public abstract class BaseActivity2<T extends BasePresenter> extends BaseActivity<T> {
}
