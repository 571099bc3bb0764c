/*
 * Pull-parses UTF-8 XML streams into lists. Every start tag is matched by name only, so nesting
 * does not matter: an item joins the game or category whose tag came last before it. Attributes
 * missing from a tag leave null fields. The stream is closed after a full parse; when parsing
 * throws, it is not closed here.
 */
package com.quadera.fashiongirl.utils;

import android.util.Xml;

import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.CategoryItem;
import com.quadera.fashiongirl.models.Game;
import com.quadera.fashiongirl.models.GameItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the data files of assets/: games of items (name, icon, bmone, bmtwo) and categories (id,
 * name, icon) of items (name, bmone, bmtwo).
 */
public class XMLParseUtil {

	public static List<Game> parseGameData(InputStream in) throws XmlPullParserException, IOException {
		List<Game> games = new ArrayList<Game>();
		XmlPullParser parser = newParser(in);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			// A game tag only opens a new empty game; its attributes are not read.
			if ("game".equals(parser.getName())) {
				games.add(new Game());
			} else if ("item".equals(parser.getName())) {
				GameItem item = new GameItem();
				item.setName(parser.getAttributeValue(null, "name"));
				item.setIcon(parser.getAttributeValue(null, "icon"));
				item.setBmone(parser.getAttributeValue(null, "bmone"));
				item.setBmtwo(parser.getAttributeValue(null, "bmtwo"));
				// Example: game, item, item, game, item gives two games of 2 and 1 items; an item
				// before any game tag makes get(-1) throw IndexOutOfBoundsException.
				games.get(games.size() - 1).getGameList().add(item);
			}
		}
		in.close();
		return games;
	}

	public static List<Category> parseStudyData(InputStream in) throws XmlPullParserException, IOException {
		List<Category> categories = new ArrayList<Category>();
		XmlPullParser parser = newParser(in);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("category".equals(parser.getName())) {
				Category category = new Category();
				category.setCid(parser.getAttributeValue(null, "id"));
				category.setCname(parser.getAttributeValue(null, "name"));
				category.setCicon(parser.getAttributeValue(null, "icon"));
				categories.add(category);
			} else if ("item".equals(parser.getName())) {
				CategoryItem item = new CategoryItem();
				item.setName(parser.getAttributeValue(null, "name"));
				item.setBmone(parser.getAttributeValue(null, "bmone"));
				item.setBmtwo(parser.getAttributeValue(null, "bmtwo"));
				// As with games, an item before any category tag throws IndexOutOfBoundsException.
				categories.get(categories.size() - 1).getCategoryItems().add(item);
			}
		}
		in.close();
		return categories;
	}

	/**
	 * The items of the category with this id; an empty list when there is none.
	 */
	public static List<CategoryItem> getCategoryItemById(List<Category> categories, String id) {
		// The first category with a matching id wins when ids repeat; every category must have an
		// id, since a null cid throws here.
		for (Category category : categories) {
			if (category.getCid().equals(id)) {
				// The category's own list is returned, so a caller's changes alter the category
				// itself.
				return category.getCategoryItems();
			}
		}
		return new ArrayList<CategoryItem>();
	}

	private static XmlPullParser newParser(InputStream in) throws XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		return parser;
	}
}
