/*
 * Declares no members, so its instances hold no data and have only Object's behavior.
 */
package com.syladex.taobao.model.product;

public class LocalityLife {
}
