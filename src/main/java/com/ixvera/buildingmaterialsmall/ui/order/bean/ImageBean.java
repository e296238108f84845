/*
 * Concrete image bean that adds nothing to its empty abstract parent.
 */
package com.ixvera.buildingmaterialsmall.ui.order.bean;

public class ImageBean extends ImageBaseBean {
}
