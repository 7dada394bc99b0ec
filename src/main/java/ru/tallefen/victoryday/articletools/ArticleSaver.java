/*
 * Builds an offline copy of the listing entries from NineMayHtmlParser and serializes it to a
 * binary file, and loadArticles reads that file back. main runs three steps in a fixed order. It
 * gathers entries from listing pages one to seven, drops entries with an empty name or date, then
 * downloads each remaining entry's body before writing the list, so the file holds bodies only for
 * the kept entries.
 */
package ru.tallefen.victoryday.articletools;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.tallefen.victoryday.model.Article;
import ru.tallefen.victoryday.parsers.NineMayHtmlParser;

public class ArticleSaver {
	/**
	 * Relative path, resolved against the JVM working directory, so saveArticles and loadArticles
	 * must run from the same directory to use the same file.
	 */
	public static final String SAVE_ALIST_BIN_FILE_NAME = "./victoryday/res/raw/save_object.bin";
	public static NineMayHtmlParser nparser = new NineMayHtmlParser(); 

	public static void main(String[] args) {
		List<Article> articles = new ArrayList<Article>();
		articles.addAll(nparser.getNewsByPage("page1"));
		articles.addAll(nparser.getNewsByPage("page2"));
		articles.addAll(nparser.getNewsByPage("page3"));
		articles.addAll(nparser.getNewsByPage("page4"));
		articles.addAll(nparser.getNewsByPage("page5"));
		articles.addAll(nparser.getNewsByPage("page6"));
		articles.addAll(nparser.getNewsByPage("page7"));
		
		removeDummy(articles);
		fillArticlesContent(articles);
		saveArticles(articles); 
	}
	
	/**
	 * Collects first and removes afterwards, because removing inside the for-each would throw
	 * ConcurrentModificationException. remove deletes by equals, which Article does not override,
	 * so only that exact object is removed.
	 */
	private static void removeDummy(List<Article> articles) {
		List<Article> articlesForDelete = new ArrayList<Article>(); 
		for (Article article : articles) {
			if(article.name.isEmpty() || article.txtDate.isEmpty()){
				articlesForDelete.add(article); 
			}
		}
		for (Article article : articlesForDelete) {
			articles.remove(article); 
		}
	}

	private static void fillArticlesContent(List<Article> articles) {
		for (Article article : articles) {
			// One network request per entry; content stays null when the parser hits an XPath
			// error.
			article.content = nparser.getArticleContent(article.link);
		}
	}

	public static void saveArticles(List<Article> articles){
        try {
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(
                    new File(SAVE_ALIST_BIN_FILE_NAME)));
            oos.writeObject(articles);

            oos.flush();
            oos.close();
        } catch (Exception ex) {
            Log.v("Serialization Save Error : ", ex.getMessage());
            ex.printStackTrace();
        }
	}
	
	/**
	 * Returns null when the file is missing or unreadable, after logging the error.
	 */
	public static List<Article> loadArticles(){
		 List<Article> articles = null;
        try     {
             
            ObjectInputStream ois = new ObjectInputStream(
                    new FileInputStream(SAVE_ALIST_BIN_FILE_NAME));

            articles = (List<Article>) ois.readObject();
            ois.close();
             
        } catch (Exception ex) {
            Log.v("Serialization Read Error : ", ex.getMessage());
            ex.printStackTrace();
        }
        return articles; 
	}
	
}
