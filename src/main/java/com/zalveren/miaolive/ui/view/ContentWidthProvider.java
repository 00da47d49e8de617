package com.zalveren.miaolive.ui.view;

/**
 * 内容宽度提供者接口
 */
public interface ContentWidthProvider {
    
    /**
     * 获取内容宽度
     */
    float getContentWidth();
}
