// Stand-in for the host: an interface component; the plug-in only names the type.
package net.runelite.api.widgets;

public class Widget
{
}
