/*
 * Serializable holder for an id and name pair, with no accessors.
 */
package com.brireria.ledclazz.bean;

import java.io.Serializable;

public class ClazzTypeBean implements Serializable {
	private String id;

	private String name;

}
