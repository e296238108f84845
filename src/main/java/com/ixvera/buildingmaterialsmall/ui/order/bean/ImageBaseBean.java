/*
 * Empty abstract base type for image beans, declaring no members.
 */
package com.ixvera.buildingmaterialsmall.ui.order.bean;

public abstract class ImageBaseBean {
}
