/*
 * Scrapes a paged news listing into Article entries and fetches one entry's body as an HTML
 * fragment. Both methods download with a read timeout, clean the page as windows-1251 and select
 * nodes by XPath. IOExceptions are rethrown unchecked, and XPath errors are printed and give null
 * or the entries gathered so far. ArticleSaver drives it page by page.
 */
package ru.tallefen.victoryday.parsers;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;

import ru.tallefen.victoryday.model.Article;

/**
 * Парсер http://9may.ru/inform/
 */
public class NineMayHtmlParser implements InformationParser {
	public static final int TIMEOUT = 30000;

	public final String BEGIN_URL_PART = "http://9may.ru/inform/";
	public final String BEGIN_URL = "http://9may.ru";
	private final String BROWSER_INFO = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
	DateFormat sdf = new SimpleDateFormat("d.M.y hh:mm");

	private HtmlCleaner cleaner;

	{
		cleaner = new HtmlCleaner();
		// JVM-wide User-Agent, reset on each construction.
		System.setProperty("http.agent", BROWSER_INFO);

	}

	@Override
	public List<Article> getNewsByPage(String page) {
		// The page text is appended directly, so "page1" reads BEGIN_URL_PART followed by page1.
		return getNews(BEGIN_URL_PART + page);
	}

	@Override
	public List<Article> getLastNews() {
		return getNews(BEGIN_URL_PART);
	}

	@Override
	public String getArticleContent(String postURL) {
		String article = null;
		try {

			URL url = new URL(postURL);
			URLConnection con = url.openConnection();
			con.setReadTimeout(TIMEOUT);

			TagNode tn = (TagNode) cleaner.clean(con.getInputStream(),
					"windows-1251").evaluateXPath(
					"//*/tbody/tr/td[1]/table[3]/tbody/tr/td[3]")[0];

			// Strips redtext13 nodes in place before serialization.
			filterUnneeded(tn);

			PrettyHtmlSerializer prettyHtmlSerializer = new PrettyHtmlSerializer(
					cleaner.getProperties());

			article = prettyHtmlSerializer.getAsString(tn);

		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (XPatherException e) {
			e.printStackTrace();
		}
		return article;
	}

	private void filterUnneeded(TagNode tn) throws XPatherException {
		Object[] tnarr = tn
				.evaluateXPath("//*[@class=\"redtext13\"]");
		cleanArr(tnarr);
		
	}

	private void cleanArr(Object[] tnarr) {
		for (Object tn : tnarr) {
			((TagNode) tn).removeFromTree();
		}
	}



	private List<Article> getNews(String urlStr) {
		List<Article> articles = new ArrayList<Article>();
		try {
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			con.setReadTimeout(TIMEOUT);

			Object[] tnodes; // это не лист, но для foreach по содержимому
								// подойдет.
			tnodes = cleaner
					.clean(con.getInputStream(), "windows-1251")
					.evaluateXPath(
							"//*/td[@class=\"normaltext14\"]");

	
			// Each normaltext14 cell is one entry: tag child 0 is the link and tag child 2 the
			// description. A cell with fewer tags throws IndexOutOfBoundsException.
			for (Object tno : tnodes) {
				TagNode tn = (TagNode)tno;
				Article ar = new Article();
				// The href is relative to the site, so BEGIN_URL is prefixed.
				ar.link = BEGIN_URL + ((TagNode) tn.getChildTagList().get(0)).getAttributeByName("href");

				// Replaces the literal entity text with a space, drops newlines and trims.
				ar.name = ((TagNode) tn.getChildTagList().get(0)).getText().toString().replace("&#160;", " ").replace("\n", "").trim();
				ar.author = "Сов. Информбюро";
				
				// The title doubles as the date, so ArticleSaver's empty-date check matches its
				// empty-name check here.
				ar.txtDate = ar.name;
				ar.description = ((TagNode) tn.getChildTagList().get(2)).getText().toString();
				
				articles.add(ar);

			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (XPatherException e) {
			e.printStackTrace();
		}
		return articles;
	}


}
