/*
 * Scrapes a paged video listing into Article entries and fetches one entry's page as an HTML
 * fragment. Listing pages are cleaned with the library's default charset and entry pages as utf-8.
 * IOExceptions are rethrown unchecked, and XPath errors are printed, returning null or the entries
 * read so far. No nodes are filtered out of the body.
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
 * Парсер http://postnauka.ru/video
 */
public class PostnaukaHtmlParser implements InformationParser {
	public static final int TIMEOUT = 30000;

	public final String BEGIN_URL_PART = "http://postnauka.ru/video";
	public final String BLOGS_URL = "http://postnauka.ru/videoblogs/";
	private final String BROWSER_INFO = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
	DateFormat sdf = new SimpleDateFormat("d.M.y hh:mm");

	private HtmlCleaner cleaner;

	{
		cleaner = new HtmlCleaner();
		System.setProperty("http.agent", BROWSER_INFO);

	}

	@Override
	public List<Article> getNewsByPage(String page) {
		// For page "2" this reads BEGIN_URL_PART followed by /page/2.
		return getNews(BEGIN_URL_PART + "/page/" + page);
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

			// Takes the first div under the element with id b; an empty match throws an uncaught
			// ArrayIndexOutOfBoundsException.
			TagNode tn = (TagNode) cleaner.clean(con.getInputStream(), "utf-8")
					.evaluateXPath("//*[@id=\"b\"]/div[1]")[0];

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

	private List<Article> getNews(String urlStr) {
		List<Article> artRefList = new ArrayList<Article>();
		try {
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			con.setReadTimeout(TIMEOUT);

			Object[] tnodeList; // это не лист, но для foreach по содержимому
								// подойдет.
			tnodeList = cleaner
					.clean(con.getInputStream())
					.evaluateXPath("//*[@id=\"video\"]/li[*]");

			// Each li of the video list is one entry: tag child 0 is the link holding href and
			// title, child 2 the date-and-author text, child 3 the description.
			for (Object tno : tnodeList) {
				TagNode tn = (TagNode) tno;
				Article ar = new Article();

				ar.link = ((TagNode) tn.getChildTagList().get(0))
						.getAttributeByName("href");

				ar.name = ((TagNode) tn.getChildTagList().get(0))
						.getAttributeByName("title");

				String dateNauthor = (((TagNode) tn.getChildTagList().get(2))
						.getText().toString());

				// Splits on every hyphen, so for "D - A" the author is " A" and txtDate is "D ",
				// with spaces kept. A hyphen inside either part shifts the pieces, and text with
				// no hyphen throws ArrayIndexOutOfBoundsException.
				ar.author = dateNauthor.split("-")[1];

				ar.txtDate = dateNauthor.split("-")[0];

				ar.description = ((TagNode) tn.getChildTagList().get(3)).getText().toString(); 
				
				artRefList.add(ar);

			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (XPatherException e) {
			e.printStackTrace();
		}
		return artRefList;
	}

}
