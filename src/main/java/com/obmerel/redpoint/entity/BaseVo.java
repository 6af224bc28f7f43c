/*
 * Empty base class that only marks subtypes as Serializable under a fixed serialVersionUID.
 */
package com.obmerel.redpoint.entity;

import java.io.Serializable;

public class BaseVo implements Serializable {
    private static final long serialVersionUID = -2579386368620865598L;

}
