package com.soldelor.ichampclient.dao.app;

/**
 * A program entry of the config's program list.
 */
public class Program {
}
