/*
 * Serializable record of one listing entry plus its downloaded HTML body, filled field by field by
 * the parsers.
 */
package ru.tallefen.victoryday.model;

import java.io.Serializable;

public class Article implements Serializable {

	private static final long serialVersionUID = 46583443L;
	public String author;
	public String description;
	public String name;
	public String txtDate;
	public String length;
	public String link;
	public String content; 
}
