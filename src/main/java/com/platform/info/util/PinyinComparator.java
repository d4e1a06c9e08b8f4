/*
 * Orders ItemSort items by getSortLetters: "@" sorts before everything, "#" after everything,
 * equal letters tie, and other values use String.compareTo.
 */
package com.platform.info.util;

import com.platform.info.entity.ItemSort;

import java.util.Comparator;

public class PinyinComparator<T extends ItemSort> implements Comparator<T> {

	/**
	 * 重写 compare 方法，按字典排序
	 */
		@Override
		public int compare(T o1, T o2) {
			//@开头的排在最前面，#开头的排在最后面
			if (o1.getSortLetters().equals(o2.getSortLetters())) {
				// Checked first, so two "@" or two "#" items compare as 0.
				return 0;
			} else if (o1.getSortLetters().equals("@")
					|| o2.getSortLetters().equals("#")) {
				return -1;
			} else if (o1.getSortLetters().equals("#")
					|| o2.getSortLetters().equals("@")) {
				return 1;
			} else {
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}
		
	}

}
