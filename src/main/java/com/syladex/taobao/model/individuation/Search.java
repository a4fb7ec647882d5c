package com.syladex.taobao.model.individuation;

/**
 * 搜索板块: the home page marks only its position, so it carries no data.
 */
public class Search {
}
