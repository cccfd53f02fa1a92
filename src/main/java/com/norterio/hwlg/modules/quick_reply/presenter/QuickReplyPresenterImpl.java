/*
 * Builds the two quick reply tabs for a room and routes tab-level actions to the matching list
 * fragment. handleIntent fills fragmentList on an io thread and then passes titles and fragments
 * to the view on the main thread; the other methods index into that same list by tab position.
 */
package com.norterio.hwlg.modules.quick_reply.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norterio.hwlg.base.mvp.BasePresenter;
import com.norterio.hwlg.modules.quick_reply.fragments.view.QuickReplyListFragment;
import com.norterio.hwlg.modules.quick_reply.view.IQuickReplyView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复
 */
public class QuickReplyPresenterImpl extends BasePresenter<IQuickReplyView> {
    /**
     * Index 0 holds the type 1 fragment and index 1 the type 2 fragment, matching the title order
     * emitted below; until handleIntent has run, it is empty.
     */
    List<QuickReplyListFragment> fragmentList = new ArrayList<>();

    public QuickReplyPresenterImpl(IQuickReplyView iView) {
        super(iView);
    }

    public void handleIntent(Intent intent) {
        Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(ObservableEmitter<String[]> e) throws Exception {
                // A missing data bundle makes getString throw; Observable.create routes that to
                // the error consumer, which logs it, and onInitData is not called.
                Bundle bundle = intent.getBundleExtra("data");
                String roomId = bundle.getString("roomId");
                fragmentList.clear();
                // 1: 主播端, 2: 观众端
                fragmentList.add(new QuickReplyListFragment(roomId, 1));
                fragmentList.add(new QuickReplyListFragment(roomId, 2));
                e.onNext(new String[]{"主播端", "观众端"});
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String[]>() {
                    @Override
                    public void accept(String[] titles) throws Exception {
                        mView.onInitData(titles, fragmentList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger.e(e, "加载快捷回复数据");
                    }
                });
    }

    /**
     * Position must be 0 or 1 once the list is built; any other value, or a call before then,
     * throws IndexOutOfBoundsException.
     */
    public void loadQuickReplyList(int position) {
        fragmentList.get(position).refresh();
    }

    public void addQuickReply(int tabPosition) {
        fragmentList.get(tabPosition).addQuickReply();
    }

    public void applyRoom(int tabPosition) {
        fragmentList.get(tabPosition).applyRoom();
    }
}
