/*
 * Contract each site parser implements: entries from a numbered or first listing page, and one
 * entry's body as HTML.
 */
package ru.tallefen.victoryday.parsers;

import java.io.IOException;
import java.util.List;

import ru.tallefen.victoryday.model.Article;

public interface InformationParser {
	List<Article> getNewsByPage(String page) throws IOException; 
	List<Article> getLastNews() throws IOException;
	String getArticleContent(String postURL) throws IOException;
}
