/*
 * Scrapes a paged video listing into Article entries and turns one entry's page into an HTML
 * fragment with its player swapped for an embed iframe. Unlike the other parsers, IOExceptions
 * propagate to the caller as declared, while XPath errors are printed and give null or the entries
 * read so far. getArticleContent edits the parsed tree in place before serializing the main block,
 * so the removals and the added iframe show in the result.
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
 * Парсер http://poznavatelnoe.tv/
 */
public class PoznavatelnoeTVHtmlParser implements InformationParser {
	public static final int TIMEOUT = 30000;

	public final String BEGIN_URL_PART = "http://poznavatelnoe.tv/";
	public final String BLOGS_URL = "http://poznavatelnoe.tv/blogs/";
	private final String BROWSER_INFO = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
	DateFormat sdf = new SimpleDateFormat("d.M.y hh:mm");

	private HtmlCleaner cleaner;

	{
		cleaner = new HtmlCleaner();
		System.setProperty("http.agent", BROWSER_INFO);

	}

	@Override
	public List<Article> getNewsByPage(String page) throws IOException {
		// For page "3" this reads BEGIN_URL_PART followed by node?page=3.
		return getNews(BEGIN_URL_PART + "node?page=" + page);
	}

	@Override
	public List<Article> getLastNews() throws IOException {
		return getNews(BEGIN_URL_PART);
	}

	@Override
	public String getArticleContent(String postURL) throws IOException {
		String article = null;
		try {

			URL url = new URL(postURL);
			URLConnection con = url.openConnection();
			con.setReadTimeout(TIMEOUT);
			
			TagNode node = cleaner.clean(con.getInputStream(), "utf-8");
			TagNode tn = (TagNode) node.evaluateXPath("//*[@id=\"block-system-main\"]/div/div")[0];
			
			TagNode tnn = (TagNode) tn.evaluateXPath("//object")[0];

			// replace the embedded object player with a YouTube iframe
			String videourl = tnn.getAttributeByName("data").split("v\\/")[1].split("\\?")[0];
			tnn.removeFromTree();
			
			TagNode videoframe = new TagNode("iframe");
			videoframe.setAttribute("src", "http://www.youtube.com/embed/"+videourl);
			videoframe.setAttribute("frameborder",  "0");
			videoframe.setAttribute("width", "600");
			videoframe.setAttribute("height", "494");			
			
			// Appended as the last child of the main block, after the old player is removed.
			tn.addChild(videoframe);
			
			// Runs on the whole document but targets nodes inside tn, which is serialized
			// afterwards.
			filterUnneeded(node);
			
			PrettyHtmlSerializer prettyHtmlSerializer = new PrettyHtmlSerializer(
					cleaner.getProperties());

			article = prettyHtmlSerializer.getAsString(tn);

		} catch (XPatherException e) {
			e.printStackTrace();
		}
		return article;
	}

	private List<Article> getNews(String urlStr) throws IOException {
		List<Article> artRefList = new ArrayList<Article>();
		try {
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			con.setReadTimeout(TIMEOUT);

			TagNode tnode = (TagNode) cleaner
					.clean(con.getInputStream())
					.evaluateXPath("//*[@id=\"block-system-main\"]/div/div/div/div[1]/table/tbody")[0];
			// Each child tag of the table body is one entry; length is set here but description is
			// not.
			for (TagNode tn : tnode.getChildTags()) {
				Article ar = new Article();

				ar.txtDate = ((TagNode) tn.evaluateXPath("//h6[1]")[0]).getText().toString();
				ar.length = ((TagNode) tn.evaluateXPath("//h6[2]")[0]).getText().toString();

				// Drops the href's first character and prefixes BEGIN_URL_PART, which ends with a
				// slash, so "/node/5" becomes BEGIN_URL_PART plus node/5.
				ar.link = BEGIN_URL_PART + ((TagNode) tn.evaluateXPath("//h4/a")[0])
						.getAttributeByName("href").substring(1);
				ar.name = ((TagNode) tn.evaluateXPath("//h4")[0]).getText().toString();
						
				ar.author = ((TagNode) tn.evaluateXPath("//h5")[0]).getText().toString();
				
				artRefList.add(ar);

			}
		} catch (XPatherException e) {
			e.printStackTrace();
		}
		return artRefList;
	}

	
	private void filterUnneeded(TagNode node) throws XPatherException {
		
		// Order matters: clearKeywords removes div[5] before clearName removes div[2], since
		// removing div[2] first would shift the later siblings and div[5] would pick another
		// block.
		clearKeywords(node);
		clearName(node);
		clearFullVideo(node);

	}

	private void clearFullVideo(TagNode node) throws XPatherException {
		Object[] tnarr = node.evaluateXPath("//*[@id=\"node_article_full_group_another_video\"]");
		cleanArr(tnarr);
	}

	private void clearName(TagNode node) throws XPatherException {
		Object[] tnarr = node.evaluateXPath("//*[@id=\"block-system-main\"]/div/div/div/div[2]");
		cleanArr(tnarr);
	}

	private void clearKeywords(TagNode node) throws XPatherException {
		Object[] tnarr = node.evaluateXPath("//*[@id=\"block-system-main\"]/div/div/div/div[5]");
		cleanArr(tnarr);
	}

	private void cleanArr(Object[] tnarr) {
		for (Object tn : tnarr) {
			((TagNode) tn).removeFromTree();
		}
	}
	
}
