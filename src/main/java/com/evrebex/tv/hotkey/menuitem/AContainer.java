/*
 * Abstract base for menu-item views whose subclasses report a status, reset themselves and get or
 * set a typed value. The base caches that value on each show and keeps a single refresh listener
 * for callers to notify.
 */
package com.evrebex.tv.hotkey.menuitem;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 菜单内容的控件容器抽象类，必须做的工作：
 1) 目前分状态：隐藏，禁用，使能
 2) 值的加载：通过 #onShow 会调用 #onGetValue 加载Customer的值
 3) 所有控件容器需要实现：获取值、设置值、重置资源
 */

public abstract class AContainer<T> extends FrameLayout {
  public enum ITEM_STATUS { HIDE, DISABLE, ENABLE } // Item状态

  protected RefreshListener mNotifyListener;
  protected T itemValue;
  protected Context mContext;

  public interface RefreshListener { void onNotifyRefresh(); }

  public void setOnRefreshListener(RefreshListener listener) { mNotifyListener = listener; }

  public RefreshListener getRefreshListener() { return mNotifyListener; }

  public abstract ITEM_STATUS getStatus();

  public abstract void onReset();

  public abstract T onGetValue();

  public abstract void onSetValue(T value);

  public AContainer(Context context) {
    super(context);
    mContext = context;
  }

  /**
   * 菜单显示时调用，加载当前值
   */
  public void onShow() {
    // Caches the current value so getValueType can report its class; a subclass overriding onShow
    // must call super or this cache goes stale.
    itemValue = onGetValue();
  }

  /**
   * 菜单隐藏时调用
   */
  public void onHide() {

  }

  public Class<?> getValueType() {
    // Returns null until onShow has run, or when onGetValue returned null, so callers must handle
    // a missing type.
    return itemValue != null ? itemValue.getClass() : null;
  }
}
