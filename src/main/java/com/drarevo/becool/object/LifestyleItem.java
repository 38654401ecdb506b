package com.drarevo.becool.object;

/**
 * One tile of the discover grids, built in code. subCategoryId holds the sub-category id on the
 * second level, and the "soon" label (or "") on the first.
 */
public class LifestyleItem {
	private int categoryId;
	private int iconResId;
	private String title;
	private String subCategoryId;

	public LifestyleItem(int categoryId, int iconResId, String title, String subCategoryId) {
		this.categoryId = categoryId;
		this.iconResId = iconResId;
		this.title = title;
		this.subCategoryId = subCategoryId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getTitle() {
		return title;
	}

	public String getSubCategoryId() {
		return subCategoryId;
	}
}
