/*
 * Empty customer-service bean type with no fields or behaviour.
 */
package com.ixvera.buildingmaterialsmall.ui.order.bean;

public class CustomerServiceBaseBean {
}
