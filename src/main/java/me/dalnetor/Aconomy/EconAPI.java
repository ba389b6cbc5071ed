/*
 * Gives static access to the plugin and to the Money command's formatter; the constructor sets
 * both fields, so moneylizer works only after one instance exists.
 */
package me.dalnetor.Aconomy;

import java.text.ParseException;

import me.dalnetor.Aconomy.Commands.Money;

/**
 * An API used to do things like format money.
 */
public class EconAPI {

	static Aconomy econ = null;
	static Money cmdecon = null;

	public EconAPI(Aconomy plugin, Money money) {
		econ = plugin;
		cmdecon = money;
	}

	public Aconomy getEconomy() {
		return econ;
	}

	/**
	 * Returns null when formatting throws ParseException.
	 */
	public static String moneylizer(Double money) {
		try {
			return cmdecon.moneylizer(money);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

}
