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

public class VestiNaukaHtmlParser implements InformationParser {
    // Такие постоянные как URL и CHARSET
    public static final String CHARSET = "windows-1251";
    /**
     * The value is in milliseconds (30 s). Only the read timeout uses it, and connecting keeps the
     * platform default.
     */
    public static final int TIMEOUT = 30000;
    public final String BEGIN_URL_PART = "http://www.vesti.ru";
    public final String ONLY_VIDEO_URL = "http://www.vesti.ru/only_video.html";
    // Юзер-агент, который выставляется для всех http-запросов
    private final String BROWSER_INFO = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
    private HtmlCleaner cleaner;
    /**
     * SimpleDateFormat keeps mutable state, so this instance must not be shared between threads.
     * The hh field is the 1–12 hour.
     */
    DateFormat sdf = new SimpleDateFormat("d.M.y hh:mm");

    public VestiNaukaHtmlParser(){
        cleaner = new HtmlCleaner();
        // This sets a JVM-wide system property. It is set again each time an instance is
        // constructed and affects every URLConnection in the process, not just this parser's.
        System.setProperty("http.agent", BROWSER_INFO);
    }
    /**
     * The page argument has no effect, so this returns the same list as getLastNews.
     */
    public List<Article> getNewsByPage(String page){
        return getNews("http://www.vesti.ru/videos?cid=1100");
    }
    public List<Article> getLastNews(){
        return getNews("http://www.vesti.ru/videos?cid=1100");
    }
    /**
     * postURL must be a full URL. The page is fetched and returned serialized.
     */
    public String getArticleContent(String postURL){
        try {
            final URL url = new URL(postURL);
            URLConnection con = url.openConnection();
            con.setReadTimeout(TIMEOUT);

            TagNode node = cleaner.clean(con.getInputStream(), CHARSET);
            PrettyHtmlSerializer prettyHtmlSerializer = new PrettyHtmlSerializer(cleaner.getProperties());
            return prettyHtmlSerializer.getAsString(node);
        } catch (IOException e) {
            // Any I/O failure, including a malformed URL, becomes an unchecked exception with it
            // as the cause.
            throw new RuntimeException(e);
        }
    }

    private List<Article> getNews(String urlStr) {

        List<Article> artRefList = new ArrayList<Article>();
        try {
            final URL url = new URL(urlStr);
            URLConnection con = url.openConnection();
            con.setReadTimeout(TIMEOUT);

            TagNode tNode = cleaner.clean(con.getInputStream(), CHARSET);

            // The search is recursive and case-sensitive, and it matches only elements whose class
            // attribute is exactly "video_item".
            TagNode[] tagNodes = tNode.getElementsByAttValue("class", "video_item", true, true);
            for(TagNode tn : tagNodes){
                try {
                    Article ar = new Article();
                    // The date is the text of the second child tag. An item with fewer than two child
                    // tags is skipped.
                    ar.txtDate = ((TagNode)tn.getChildTagList().get(1)).getText().toString();
                    ar.length = "";
                    // The query part of the link's href is kept only up to its first '&'. For example,
                    // "/videos?vid=123&cid=1100" gives ONLY_VIDEO_URL + "?vid=123". An item whose href
                    // has no '?', or with no h3/a, is skipped.
                    ar.link = ONLY_VIDEO_URL+"?"+((TagNode)(tn.evaluateXPath("//h3/a")[0])).getAttributeByName("href").split("\\?")[1].split("&")[0];
                    ar.name = ((TagNode)(tn.evaluateXPath("//h3/a")[0])).getText().toString();
                    ar.author = "";
                    artRefList.add(ar);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (XPatherException e) {
            // On an XPath error, the items collected so far are returned as a partial list.
            e.printStackTrace();
        }
        return artRefList;
    }
    /**
     * Keywords (div[5]) must go before the name (div[2]). Removing div[2] first would shift the
     * later siblings, and div[5] would then match the block that was sixth.
     */
    private void filterUnneeded(TagNode node) throws XPatherException {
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

    /**
     * Every element must be a TagNode, otherwise a ClassCastException is thrown. An empty array
     * leaves the tree unchanged.
     */
    private void cleanArr(Object[] tnarr) {
        for(Object tn : tnarr){
            ((TagNode)tn).removeFromTree();
        }
    }
}
