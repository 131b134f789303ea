package com.soldelor.ichampclient.dao.home;

/**
 * A placard banner of the side menu.
 */
public class Placard {
}
