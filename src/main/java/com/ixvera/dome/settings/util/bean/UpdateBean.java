/*
 * Serializable server release record read by AppUpdateUtil, where is_force equal to 1 marks a
 * forced upgrade.
 */
package com.ixvera.dome.settings.util.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    public String readme;
    public String url;
    public String version;
    public String version_name;
    public String is_take;
    public String type;
    public int is_force;
}
