package com.rssdk.view;

/**
 * 更新对话框。Fgysdk只声明了这个类型的字段，没有使用。
 */
public class UpdataDialog {
}
