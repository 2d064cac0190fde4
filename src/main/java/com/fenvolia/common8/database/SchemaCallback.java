/*
 * Adapts a TableDatabase's column hook to the Callback form that buildCreateTableSql expects.
 */
package com.fenvolia.common8.database;

import com.fenvolia.common.callback.Callback;

class SchemaCallback implements Callback<StringBuilder> {
	private final TableDatabase<?, ?, ?> tableDatabase;

	SchemaCallback(TableDatabase<?, ?, ?> tableDatabase) {
		this.tableDatabase = tableDatabase;
	}

	/**
	 * Appends the table's extra column definitions to the CREATE TABLE text being built.
	 */
	@Override
	public void run(StringBuilder fieldsStatement) {
		appendExtraColumns(fieldsStatement);
	}

	public void appendExtraColumns(StringBuilder fieldsStatement) {
		this.tableDatabase.appendExtraColumns(fieldsStatement);
	}
}
