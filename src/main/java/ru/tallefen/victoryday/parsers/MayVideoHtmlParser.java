/*
 * Scrapes a fixed video listing into Article entries and fetches an entry's page as an HTML
 * fragment. Both paths download with a read timeout, clean the page with the shared HtmlCleaner as
 * windows-1251 and pick nodes by XPath. IOExceptions are rethrown unchecked, while XPath errors
 * are printed and yield null or the entries read so far.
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
 * Парсер http://www.1tv.ru/sprojects_editions/si=5791
 */
public class MayVideoHtmlParser implements InformationParser {
	/**
	 * Milliseconds; applied only as the read timeout, not the connect timeout.
	 */
	public static final int TIMEOUT = 30000;

	public final String BEGIN_URL_PART = "http://www.1tv.ru/sprojects_editions/si=5791";
	public final String BEGIN_URL = "http://9may.ru";
	private final String BROWSER_INFO = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
	DateFormat sdf = new SimpleDateFormat("d.M.y hh:mm");

	private HtmlCleaner cleaner;

	{
		cleaner = new HtmlCleaner();
		// Sets the JVM-wide User-Agent for URLConnection on every construction, so it affects all
		// HTTP requests in the process.
		System.setProperty("http.agent", BROWSER_INFO);

	}

	@Override
	public List<Article> getNewsByPage(String page) {
		return getNews(BEGIN_URL_PART);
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

			// Takes the first match; if nothing matches, indexing [0] throws an uncaught
			// ArrayIndexOutOfBoundsException.
			TagNode tn = (TagNode) cleaner.clean(con.getInputStream(),
					"windows-1251").evaluateXPath(
					"//*/div[5]/div[1]/div[1]")[0];
			// Must run before serializing so the removed redtext13 nodes are absent from the
			// result.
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

			Object[] tnodes; // это не лист, но для foreach по содержимому подойдет.
			tnodes = cleaner.clean(con.getInputStream(),"windows-1251").evaluateXPath("//*[@class=\"txt\"]");  
			// Starts at 1 and is incremented after each add, so the loop stops after the tenth
			// entry, when c becomes 11.
			int c = 1;
			for (Object tno : tnodes) {
				TagNode tn = (TagNode)tno;
				Article ar = new Article();
				// The href is stored as found, without a host prefix.
				ar.link = ((TagNode)  tn.evaluateXPath("//p/a")[0]).getAttributeByName("href");

				ar.name = ((TagNode)tn.evaluateXPath("//h3/a")[0]).getText().toString();
				ar.author = null;
				
				ar.txtDate = ((TagNode)tn.evaluateXPath("//div[@class=\"date\"]")[0])
						.getText().toString().replace("\n", "");

				ar.description = ((TagNode)tn.evaluateXPath("//p/a")[0]).getText().toString();
				articles.add(ar);
				c++;
				if (c > 10) break;

			}
			
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (XPatherException e) {
			e.printStackTrace();
		}
		
		return articles;
	}
}
