package com.syladex.taobao.model.product;

/**
 * desc_module_info 宝贝描述结构数据key
 */
public class DescModuleInfo {
}
