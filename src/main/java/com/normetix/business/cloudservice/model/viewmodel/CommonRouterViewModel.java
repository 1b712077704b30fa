package com.normetix.business.cloudservice.model.viewmodel;

import java.io.Serializable;

/**
 * A request for the router: the router name of the screen to open, and the id that it is given.
 */
public class CommonRouterViewModel implements Serializable {
    public String target;
    public String id;
}
