/*
 * Checks the keyword store of SQLSearch_keywordManager on a Robolectric application. Keywords come
 * back newest first, and a row can be read by id, updated and deleted; a deleted id reads as null.
 * The apostrophes in "men's" and "O'Neil" check that a quote in a keyword survives both insert and
 * update.
 */
package com.syladex.taobao.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.syladex.taobao.model.db.Keyword;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeywordTableTest {

	private static Keyword keyword(String text) {
		Keyword k = new Keyword();
		k.setKeyword(text);
		return k;
	}

	@Test
	public void insertUpdateDeleteAndReadNewestFirst() {
		SQLSearch_keywordManager manager = new SQLSearch_keywordManager(RuntimeEnvironment.getApplication());
		manager.insert(keyword("连衣裙"));
		manager.insert(keyword("men's"));
		manager.insert(keyword("衬衫"));
		List<Keyword> all = manager.getAllKeyWords();
		assertEquals(3, all.size());
		// The last keyword inserted comes first, so index 0 is 衬衫 and index 1 is men's.
		assertEquals("衬衫", all.get(0).getKeyword());
		assertEquals("men's", all.get(1).getKeyword());

		Keyword quoted = manager.getKeywordsById(all.get(1).getId());
		assertEquals("men's", quoted.getKeyword());
		quoted.setKeyword("O'Neil");
		manager.update(quoted);
		assertEquals("O'Neil", manager.getKeywordsById(quoted.getId()).getKeyword());

		// Deletes the newest row; the two older ones must remain.
		manager.delete(all.get(0).getId());
		assertNull(manager.getKeywordsById(all.get(0).getId()));
		assertEquals(2, manager.getAllKeyWords().size());
	}
}
