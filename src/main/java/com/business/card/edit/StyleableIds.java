/*
 * Two fixed int arrays of attribute ids, held as public static final fields with no code around
 * them.
 */
package com.business.card.edit;

public final class StyleableIds {
	/**
	 * Seven values in ascending order, the first far below the rest.
	 */
	public static final int[] androidAttrIds = {
			16842997, 2130903162, 2130903490,
			2130903638, 2130903787, 2130904238,
			2130904457
	};

	/**
	 * Nineteen values, also ascending. Final fixes only the reference, so any caller can still
	 * overwrite elements, and every reader sees the change.
	 */
	public static final int[] attrIds = {
			2130903113, 2130903114, 2130903125,
			2130903334, 2130903335, 2130903435,
			2130903474, 2130903476, 2130903480,
			2130903481, 2130903482, 2130903483,
			2130903486, 2130903487, 2130903488,
			2130903523, 2130903705, 2130903768,
			2130904460
	};
}
