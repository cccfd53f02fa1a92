/*
 * Click callback for the top tag row; onItemClick does nothing unless overridden.
 */
package com.norterio.hwlg.modules.live.modules.user_manager.listener;

public class OnTopTagClickListener {

    public void onItemClick(int type){

    }
}
