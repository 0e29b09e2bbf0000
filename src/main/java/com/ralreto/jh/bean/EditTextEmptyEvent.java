package com.ralreto.jh.bean;

/**
 * EventBus 事件：清空查价页的搜索框（CheckPriceFragment 订阅）。
 */
public class EditTextEmptyEvent {
}
