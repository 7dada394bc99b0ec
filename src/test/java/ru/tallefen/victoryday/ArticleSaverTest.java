/*
 * Runs ArticleSaver's main against the local site server, then checks that the saved file reads
 * back as eight articles. Each must be named, hold the bureau's heading and lack the print-version
 * text, and the last must link to report 8.
 */
package ru.tallefen.victoryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;

import ru.tallefen.victoryday.articletools.ArticleSaver;
import ru.tallefen.victoryday.model.Article;

public class ArticleSaverTest {

	@Test
	public void savesReportsWithContentAndLoadsThemBack() throws Exception {
		Sites.start();
		File saved = new File(ArticleSaver.SAVE_ALIST_BIN_FILE_NAME);
		saved.getParentFile().mkdirs();
		// Deleted first so the load can only see what this run saved.
		saved.delete();

		ArticleSaver.main(new String[0]);

		List<Article> articles = ArticleSaver.loadArticles();
		assertEquals(8, articles.size());
		for (Article article : articles) {
			assertFalse(article.name.isEmpty());
			assertTrue(article.content, article.content.contains("От Советского Информбюро"));
			assertFalse(article.content.contains("Версия для печати"));
		}
		assertEquals("http://9may.ru/inform/8.html", articles.get(7).link);
	}
}
