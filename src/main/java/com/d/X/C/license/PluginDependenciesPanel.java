package com.d.X.C.license;

import com.app.plugin.core.Binding;
import com.app.plugin.core.LicenseContext;
import com.app.plugin.core.Messages2;
import com.app.core.plugin.PluginItem;
import com.app.reflect.ConsentMode;
import com.galmeza.consent.Client;
import com.galmeza.consent.ConsentDialogModel;
import com.app.common.model.License2;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginDependenciesPanel extends JPanel implements Disposable
{

	private final Map<PluginItem, PluginDetailsPanel>	panelsByPlugin;
	private final PluginListModel		pluginModel;
	final LicenseContext			selectionModel;

	final StatusView					statusView;
	private final Box									detailsBox;
	final JList<PluginItem>				pluginList;
	private static final String[]						encryptedStrings;
	private static final String[]						decryptedStrings;

	// decodes the packed string table and creates the placeholder entry
	static
	{
		long key = 90306320183365L;
		long placeholderKey = key ^ 0x4700c858295L;
		String[] strings = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u0006';
		int position = -1;
		outer:
		while( true )
		{
			int xorKey = 54;
			position++;
			String segment = packed.substring( position, position + segmentLength );
			int phase = -1;
			while( true )
			{
				char[] chars = segment.toCharArray();
				int index = 0;
				do
				{
					int mask;
					switch( index % 7 )
					{
						case 0:
							mask = 35;
							break;
						case 1:
							mask = 121;
							break;
						case 2:
							mask = 24;
							break;
						case 3:
							mask = 44;
							break;
						case 4:
							mask = 66;
							break;
						case 5:
							mask = 57;
							break;
						default:
							mask = 37;
							break;
					}
					chars[index] = ( char )( chars[index] ^ ( xorKey ^ mask ) );
					index++;
				}while( index < chars.length );
				String value = new String( chars ).intern();
				switch( phase )
				{
					case 0:
						strings[count++] = value;
						if( ( position += segmentLength ) < packedLength )
						{
							segmentLength = packed.charAt( position );
							break;
						}
						encryptedStrings = strings;
						decryptedStrings = new String[14];
						placeholderPlugin = PluginItem.create( decryptString( 337767390 + ( char )-11529, 337767390 + ( char )-990, ( int )key ),
							  decryptString( 337767390 + ( char )-11528, 337767390 + ( char )-5466, ( int )key ), placeholderKey );
						break outer;
					default:
						strings[count++] = value;
						if( ( position += segmentLength ) < packedLength )
						{
							segmentLength = packed.charAt( position );
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						segmentLength = '\u000e';
						position = -1;
						break;
				}
				xorKey = 18;
				position++;
				segment = packed.substring( position, position + segmentLength );
				phase = 0;
			}
		}
	}

	private static int getListWidth()
	{
		return JBUI.scale( 250 );
	} // getListWidth()
	public PluginDependenciesPanel(
		  int keyHigh,
		  LicenseContext model,
		  byte keyMiddle,
		  StatusView statusView,
		  int keyLow )
	{
		super( new BorderLayout() );
		long key = ( long )keyHigh << 32 | ( long )keyMiddle << 56 >>> 32 | ( long )keyLow << 40 >>> 40;
		long refreshKey = key ^ 0x389186825164L;
		detailsBox = JBBox.createHorizontalBox();
		selectionModel = model;
		this.statusView = statusView;
		pluginModel = new PluginListModel( key ^ 0x313b61dfc96fL, model );
		if( !getDisabledPaidPlugins().isEmpty() )
		{
			pluginModel.addItem( key ^ 0x72d06d3d96b3L, placeholderPlugin );
		}
		pluginList = createPluginList( pluginModel, new PluginListCellRenderer( key ^ 0x36e89b7ede82L, model ), key ^ 0x56808cae8adL );
		Client consentModel = new ConsentDialogModel( model.getAccountId(), ConsentMode.OTHER );
		panelsByPlugin = buildPanelMap( model, key ^ 0x126806ec40b4L, consentModel );
		JScrollPane scrollPane = new JBScrollPane( pluginList );
		scrollPane.setBorder( null );
		scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		DependencyInfoPanel consentPanel = new DependencyInfoPanel( consentModel, key ^ 0x6767de1b5ec6L );
		consentPanel.setOpaque( false );
		consentPanel.setBorder( JBUI.Borders.empty( 10 ) );
		JPanel leftPanel = new JPanel( new BorderLayout() );
		leftPanel.setBackground( UIUtil.getListBackground() );
		leftPanel.add( scrollPane, decryptString( -1846776300 - -( char )-18658, 1846645230 + ( char )-3770, ( int )key ) );
		leftPanel.add( consentPanel, decryptString( -1846776300 - -( char )-18657, -1846776300 - -( char )-3103, ( int )key ) );
		pluginList.addListSelectionListener( e ->
		{
			long listenerKey = 85738346260920L;
			Object selected = pluginList.getSelectedValue();
			if( selected == null )
				pluginList.setSelectedIndex( 0 );
			else if( selected == placeholderPlugin )
				showOptionalPlugins( listenerKey ^ 0x227c9e8fb8f4L );
			else
				showPluginPanel( ( PluginItem )selected );

		} );
		detailsBox.setBorder( JBUI.Borders.customLine( JBColor.border(), 0, 1, 0, 0 ) );
		add( leftPanel, decryptString( -1846776300 - -( char )-18660, -1846776300 - -( char )-15555, ( int )key ) );
		add( detailsBox, decryptString( -1846776300 - -( char )-18659, -1846776300 - -( char )-24251, ( int )key ) );
		PluginItem currentItem = model.getSelectedItem();
		if( currentItem == null )
			pluginList.setSelectedIndex( 0 );
		else
			pluginList.setSelectedValue( currentItem, true );
		refreshSelection( ( int )( refreshKey >>> 32 ), ( byte )( int )( refreshKey << 32 >>> 56 ), ( int )( refreshKey << 40 >>> 40 ) );
		installUpdateListener( key ^ 0x731bd4171ad8L, consentModel );
		consentModel.subscribe( new ConsentChangeListener( this, model ), key ^ 0x1a9fe8ee9bf6L );
	} // PluginDependenciesPanel()

	@Nullable
	public PluginDetailsPanel findPanel( long key, PluginItem plugin )
	{
		return panelsByPlugin.get( plugin );
	} // findPanel()

	private void showOptionalPlugins( long key )
	{
		List<IdeaPluginDescriptor> plugins = getDisabledPaidPlugins();
		List<JBCheckBox> checkBoxes = new ArrayList<>();
		JButton installBtn = new JButton( Messages2.get( decryptString( 488891100 - 17163, -488891100 - 3357, ( int )key ) ) );
		Runnable updateButton = () ->
		{
			Iterator it = checkBoxes.iterator();
			do
			{
				if( !it.hasNext() )
				{
					installBtn.setEnabled( false );
					return;
				}
			}while( !( ( JBCheckBox )it.next() ).isSelected() );
			installBtn.setEnabled( true );
		};
		plugins.forEach( pd ->
		{
			JBCheckBox cb = new JBCheckBox( pd.getName() );
			checkBoxes.add( cb );
			cb.setTextIcon( PluginLogoApi.getIcon( pd, 16, 16, null ) );
			cb.setBorder( JBUI.Borders.empty( 4, 12, 8, 0 ) );
			cb.addChangeListener( e -> updateButton.run() );
		} );
		updateButton.run();
		installBtn.addActionListener( new OptionalPluginsAction( this, plugins, checkBoxes ) );
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout( new BoxLayout( contentPanel, BoxLayout.Y_AXIS ) );
		contentPanel.add( new JLabel( Messages2.get( decryptString( 488891100 - 17164, -488891100 - -19893, ( int )key ) ) ) );
		checkBoxes.forEach( cb -> contentPanel.add( cb ) );
		contentPanel.add( installBtn );
		contentPanel.setBorder( JBUI.Borders.empty( 16 ) );
		SwingUtilities.invokeLater( () ->
		{
			detailsBox.removeAll();
			detailsBox.add( JBUI.Panels.simplePanel().addToTop( JBUI.Panels.simplePanel().addToLeft( contentPanel ) ) );
			detailsBox.revalidate();
			detailsBox.repaint();
		} );
	} // showOptionalPlugins()
	@NotNull
	private static List<IdeaPluginDescriptor> getDisabledPaidPlugins()
	{
		return ContainerUtil.filter( PluginManager.getPlugins(), pd -> !pd.isEnabled() && pd.getProductCode() != null );
	} // getDisabledPaidPlugins()
	private JList createPluginList(
		  PluginListModel model,
		  PluginListCellRenderer renderer,
		  long key )
	{
		long itemKey = key ^ 0x2b5fc9bc025fL;
		long renderKey = key ^ 0x51c6920a3a4L;
		boolean inApplication = ApplicationManager.getApplication() != null;
		JList list = inApplication ? new JBList( model ) : new JList( model );
		list.setCellRenderer( renderer );
		list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		int maxWidth = getListWidth();
		for( int i = 0; i < model.getSize(); i++ )
		{
			PluginItem plugin = model.getItem( itemKey, i );
			Component renderComp = renderer.renderItem( renderKey, list, plugin, 0, false, false );
			maxWidth = Integer.max( maxWidth, renderComp.getPreferredSize().width );
		} // for
		Dimension maxSize = list.getMaximumSize();
		maxSize.width = maxWidth;
		list.setMaximumSize( maxSize );
		Dimension prefSize = list.getPreferredSize();
		prefSize.width = maxWidth;
		list.setPreferredSize( prefSize );

		if( inApplication )
			( ( JBList )list ).setExpandableItemsEnabled( true );
		else
			list.addMouseMotionListener( new PluginListMouseHandler( this, list, model ) );
		list.getAccessibleContext().setAccessibleName( Messages2.get( decryptString( -1725405480 + -( char )-26305, 1725405480 + ( char )-29111, ( int )key ) ) );
		return list;
	} // createPluginList()
	@Override
	public void dispose()
	{
	}
	private static void installUpdateListener( long key, Client model )
	{
		model.subscribe( new UpdateListener( model ), key ^ 0x69843cf9812eL );
	} // installUpdateListener()
	@Nullable
	public JComponent getSelectedDetails( int keyHigh, byte keyMiddle, int keyLow )
	{
		long key = ( ( long )keyHigh << 32 | ( long )keyMiddle << 56 >>> 32 | ( long )keyLow << 40 >>> 40 ) ^ 0xa8d8c6e3ff3L;
		Component comp = detailsBox.getComponentCount() > 0 ? detailsBox.getComponent( 0 ) : null;
		if( !( comp instanceof PluginDetailsPanel ) )
			return null;

		PluginDetailsPanel details = ( PluginDetailsPanel )comp;
		return details.createDetails( ( int )( key >>> 32 ), ( byte )( int )( key << 32 >>> 56 ), ( int )( key << 40 >>> 40 ) );
	} // getSelectedDetails()
	private Map<PluginItem, PluginDetailsPanel> buildPanelMap(
		  LicenseContext model,
		  long key,
		  Client consentModel )
	{
		Map<PluginItem, PluginDetailsPanel> panelMap = new HashMap<>();
		PluginItem mainPlugin = model.getCurrentItem();
		if( mainPlugin != null )
		{
			panelMap.put( mainPlugin, createDetailsPanel( mainPlugin, model, consentModel, key ^ 0x40e789bc601dL ) );
		}
		model.getPlugins().forEach( plugin -> panelMap.put( plugin, createDetailsPanel( plugin, model, consentModel, 27052511816364L ^ 0x6beb9e661aeL ) ) );
		return panelMap;
	} // buildPanelMap()
	private PluginDetailsPanel createDetailsPanel(
		  PluginItem plugin,
		  LicenseContext model,
		  Client consentModel,
		  long key )
	{
		long bindKey = key ^ 0x42edaa3cd23dL;
		String licenseText = null;
		if( model.getSelectedItem() == plugin )
			licenseText = model.getLicenseText();

		PluginDetailsPanel panel = new PluginDetailsPanel( plugin, key ^ 0x365f796e2f7dL, model, consentModel, licenseText );
		Disposer.register( this, panel );
		panel.bind( pluginModel, bindKey );
		panel.addListener( p ->
		{
			long refreshKey = 0x66c2b8448109L ^ 0x12f8af2bfbc6L;
			refreshSelection( ( int )( refreshKey >>> 32 ), ( byte )( int )( refreshKey << 32 >>> 56 ), ( int )( refreshKey << 40 >>> 40 ) );
		}, bindKey );
		panel.addListener( new DetailsListener( this ), bindKey );
		Dimension preferred = panel.getPreferredSize();
		panel.setMinimumSize( preferred );
		return panel;
	} // createDetailsPanel()
	private void showPluginPanel(
		  PluginItem plugin )
	{
		JPanel detailsPanel = ( JPanel )panelsByPlugin.get( plugin );
		detailsBox.removeAll();
		detailsBox.add( detailsPanel );
		detailsBox.repaint();
	} // showPluginPanel()
	private void refreshSelection( int keyHigh, byte keyMiddle, int keyLow )
	{
		long key = ( long )keyHigh << 32 | ( long )keyMiddle << 56 >>> 32 | ( long )keyLow << 40 >>> 40;
		long collectKey = key ^ 0x59f9c0e1e929L;
		PluginItem padSelectedController = selectionModel.getCurrentItem();
		boolean busy = padSelectedController == null || !collectSelectedPlugins( collectKey, false ).contains( padSelectedController );
		statusView.setBusy( key ^ 0x513fe2314ebdL, busy );
		Set<PluginItem> selectedPlugins = collectSelectedPlugins( collectKey, true );
		if( padSelectedController != null && !busy )
			selectedPlugins.remove( padSelectedController );

		if( busy && !selectedPlugins.isEmpty() )
		{
			int unselectedCount = 0;
			int selectedCount = 0;
			for( Iterator it = selectedPlugins.iterator(); it.hasNext(); )
			{
				PluginItem selectedPlugin = ( PluginItem )it.next();
				Binding binding = selectionModel.getBinding( selectedPlugin );
				if( binding != null )
					if( binding.isActive() )
						selectedCount++;
					else
						unselectedCount++;

			} // for

			String text = unselectedCount > 0
				  ? Messages2.get( decryptString( 393210000 - 29759, -393210000 - -( char )-30141, ( int )key ), Integer.valueOf( unselectedCount ) )
				  : Messages2.get( decryptString( 393210000 - 29746, -393210000 - -( char )-29037, ( int )key ), Integer.valueOf( selectedCount ) );
			statusView.showMessage( text );
		} // if
	} // refreshSelection()
	private Set<PluginItem> collectSelectedPlugins(
		  long key,
		  boolean includeValid )
	{
		long itemKey = key ^ 0x4f5f871552bfL;
		Set<PluginItem> selectedPlugins = null;
		for( int n = pluginModel.getSize(), i = 0; i < n; i++ )
		{
			PluginItem plugin = pluginModel.getItem( itemKey, i );
			Binding binding = selectionModel.getBinding( plugin );
			if( binding == null )
				continue;
			License2 license = binding.getLicense();
			// entries without a license are always collected, licensed ones only when valid ones are requested
			if( license != null && ( !includeValid || !license.isValid() ) )
				continue;
			if( selectedPlugins == null )
				selectedPlugins = new HashSet<>();
			selectedPlugins.add( plugin );
		} // for

		return selectedPlugins == null ? Collections.emptySet() : selectedPlugins;
	} // collectSelectedPlugins()
	// looks up and caches an entry of the string table
	private static String decryptString( int index, int seed, int key )
	{
		int slot = ( index ^ key ^ 0xe99 ) & 0xffff;
		if( decryptedStrings[slot] == null )
		{
			char[] chars = encryptedStrings[slot].toCharArray();
			int shift;
			switch( chars[0] & 0xff )
			{
				case 0: shift = 48; break;
				case 1: shift = 209; break;
				case 2: shift = 165; break;
				case 3: shift = 118; break;
				case 4: shift = 250; break;
				case 5: shift = 67; break;
				case 6: shift = 110; break;
				case 7: shift = 114; break;
				case 8: shift = 15; break;
				case 9: shift = 113; break;
				case 10: shift = 216; break;
				case 11: shift = 94; break;
				case 12: shift = 55; break;
				case 13: shift = 134; break;
				case 14: shift = 60; break;
				case 15: shift = 237; break;
				case 16: shift = 221; break;
				case 17: shift = 159; break;
				case 18: shift = 29; break;
				case 19: shift = 52; break;
				case 20: shift = 6; break;
				case 21: shift = 85; break;
				case 22: shift = 202; break;
				case 23: shift = 93; break;
				case 24: shift = 214; break;
				case 25: shift = 33; break;
				case 26: shift = 129; break;
				case 27: shift = 4; break;
				case 28: shift = 75; break;
				case 29: shift = 126; break;
				case 30: shift = 17; break;
				case 31: shift = 71; break;
				case 32: shift = 241; break;
				case 33: shift = 133; break;
				case 34: shift = 135; break;
				case 35: shift = 138; break;
				case 36: shift = 244; break;
				case 37: shift = 199; break;
				case 38: shift = 9; break;
				case 39: shift = 73; break;
				case 40: shift = 46; break;
				case 41: shift = 13; break;
				case 42: shift = 70; break;
				case 43: shift = 252; break;
				case 44: shift = 20; break;
				case 45: shift = 227; break;
				case 46: shift = 249; break;
				case 47: shift = 172; break;
				case 48: shift = 2; break;
				case 49: shift = 234; break;
				case 50: shift = 189; break;
				case 51: shift = 5; break;
				case 52: shift = 175; break;
				case 53: shift = 47; break;
				case 54: shift = 220; break;
				case 55: shift = 157; break;
				case 56: shift = 245; break;
				case 57: shift = 251; break;
				case 58: shift = 25; break;
				case 59: shift = 57; break;
				case 60: shift = 147; break;
				case 61: shift = 200; break;
				case 62: shift = 64; break;
				case 63: shift = 53; break;
				case 64: shift = 205; break;
				case 65: shift = 222; break;
				case 66: shift = 62; break;
				case 67: shift = 96; break;
				case 68: shift = 78; break;
				case 69: shift = 153; break;
				case 70: shift = 10; break;
				case 71: shift = 238; break;
				case 72: shift = 166; break;
				case 73: shift = 151; break;
				case 74: shift = 127; break;
				case 75: shift = 97; break;
				case 76: shift = 98; break;
				case 77: shift = 117; break;
				case 78: shift = 195; break;
				case 79: shift = 115; break;
				case 80: shift = 120; break;
				case 81: shift = 116; break;
				case 82: shift = 28; break;
				case 83: shift = 155; break;
				case 84: shift = 142; break;
				case 85: shift = 121; break;
				case 86: shift = 170; break;
				case 87: shift = 123; break;
				case 88: shift = 26; break;
				case 89: shift = 193; break;
				case 90: shift = 177; break;
				case 91: shift = 212; break;
				case 92: shift = 232; break;
				case 93: shift = 112; break;
				case 94: shift = 108; break;
				case 95: shift = 213; break;
				case 96: shift = 80; break;
				case 97: shift = 102; break;
				case 98: shift = 30; break;
				case 99: shift = 149; break;
				case 100: shift = 255; break;
				case 101: shift = 66; break;
				case 102: shift = 14; break;
				case 103: shift = 83; break;
				case 104: shift = 105; break;
				case 105: shift = 196; break;
				case 106: shift = 247; break;
				case 107: shift = 143; break;
				case 108: shift = 49; break;
				case 109: shift = 68; break;
				case 110: shift = 31; break;
				case 111: shift = 90; break;
				case 112: shift = 58; break;
				case 113: shift = 158; break;
				case 114: shift = 35; break;
				case 115: shift = 89; break;
				case 116: shift = 45; break;
				case 117: shift = 184; break;
				case 118: shift = 88; break;
				case 119: shift = 119; break;
				case 120: shift = 79; break;
				case 121: shift = 254; break;
				case 122: shift = 40; break;
				case 123: shift = 243; break;
				case 124: shift = 1; break;
				case 125: shift = 169; break;
				case 126: shift = 150; break;
				case 127: shift = 24; break;
				case 128: shift = 192; break;
				case 129: shift = 194; break;
				case 130: shift = 188; break;
				case 131: shift = 242; break;
				case 132: shift = 34; break;
				case 133: shift = 236; break;
				case 134: shift = 76; break;
				case 135: shift = 99; break;
				case 136: shift = 125; break;
				case 137: shift = 37; break;
				case 138: shift = 63; break;
				case 139: shift = 163; break;
				case 140: shift = 228; break;
				case 141: shift = 210; break;
				case 142: shift = 39; break;
				case 143: shift = 87; break;
				case 144: shift = 132; break;
				case 145: shift = 206; break;
				case 146: shift = 186; break;
				case 147: shift = 7; break;
				case 148: shift = 173; break;
				case 149: shift = 16; break;
				case 150: shift = 23; break;
				case 151: shift = 154; break;
				case 152: shift = 246; break;
				case 153: shift = 81; break;
				case 154: shift = 226; break;
				case 155: shift = 44; break;
				case 156: shift = 77; break;
				case 157: shift = 229; break;
				case 158: shift = 167; break;
				case 159: shift = 141; break;
				case 160: shift = 218; break;
				case 161: shift = 50; break;
				case 162: shift = 65; break;
				case 163: shift = 107; break;
				case 164: shift = 82; break;
				case 165: shift = 18; break;
				case 166: shift = 235; break;
				case 167: shift = 231; break;
				case 168: shift = 41; break;
				case 169: shift = 12; break;
				case 170: shift = 0; break;
				case 171: shift = 240; break;
				case 172: shift = 32; break;
				case 173: shift = 160; break;
				case 174: shift = 111; break;
				case 175: shift = 233; break;
				case 176: shift = 106; break;
				case 177: shift = 253; break;
				case 178: shift = 223; break;
				case 179: shift = 178; break;
				case 180: shift = 137; break;
				case 181: shift = 204; break;
				case 182: shift = 56; break;
				case 183: shift = 208; break;
				case 184: shift = 225; break;
				case 185: shift = 161; break;
				case 186: shift = 144; break;
				case 187: shift = 122; break;
				case 188: shift = 239; break;
				case 189: shift = 152; break;
				case 190: shift = 224; break;
				case 191: shift = 203; break;
				case 192: shift = 21; break;
				case 193: shift = 164; break;
				case 194: shift = 136; break;
				case 195: shift = 182; break;
				case 196: shift = 59; break;
				case 197: shift = 54; break;
				case 198: shift = 176; break;
				case 199: shift = 145; break;
				case 200: shift = 103; break;
				case 201: shift = 42; break;
				case 202: shift = 128; break;
				case 203: shift = 51; break;
				case 204: shift = 219; break;
				case 205: shift = 130; break;
				case 206: shift = 162; break;
				case 207: shift = 185; break;
				case 208: shift = 84; break;
				case 209: shift = 139; break;
				case 210: shift = 179; break;
				case 211: shift = 43; break;
				case 212: shift = 124; break;
				case 213: shift = 217; break;
				case 214: shift = 191; break;
				case 215: shift = 168; break;
				case 216: shift = 92; break;
				case 217: shift = 190; break;
				case 218: shift = 27; break;
				case 219: shift = 201; break;
				case 220: shift = 11; break;
				case 221: shift = 100; break;
				case 222: shift = 171; break;
				case 223: shift = 156; break;
				case 224: shift = 61; break;
				case 225: shift = 95; break;
				case 226: shift = 69; break;
				case 227: shift = 36; break;
				case 228: shift = 181; break;
				case 229: shift = 38; break;
				case 230: shift = 3; break;
				case 231: shift = 174; break;
				case 232: shift = 8; break;
				case 233: shift = 109; break;
				case 234: shift = 131; break;
				case 235: shift = 22; break;
				case 236: shift = 197; break;
				case 237: shift = 74; break;
				case 238: shift = 207; break;
				case 239: shift = 104; break;
				case 240: shift = 146; break;
				case 241: shift = 248; break;
				case 242: shift = 72; break;
				case 243: shift = 198; break;
				case 244: shift = 215; break;
				case 245: shift = 180; break;
				case 246: shift = 140; break;
				case 247: shift = 86; break;
				case 248: shift = 91; break;
				case 249: shift = 211; break;
				case 250: shift = 19; break;
				case 251: shift = 101; break;
				case 252: shift = 183; break;
				case 253: shift = 230; break;
				case 254: shift = 187; break;
				default: shift = 148; break;
			}
			int mixed = seed ^ key;
			int evenKey = ( mixed & 0xff ) - shift;
			if( evenKey < 0 )
				evenKey += 256;
			int oddKey = ( ( mixed & 0xffff ) >>> 8 ) - shift;
			if( oddKey < 0 )
				oddKey += 256;
			for( int i = 0; i < chars.length; i++ )
			{
				if( i % 2 == 0 )
				{
					chars[i] = ( char )( chars[i] ^ evenKey );
					evenKey = ( ( evenKey >>> 3 | evenKey << 5 ) ^ chars[i] ) & 0xff;
				}
				else
				{
					chars[i] = ( char )( chars[i] ^ oddKey );
					oddKey = ( ( oddKey >>> 3 | oddKey << 5 ) ^ chars[i] ) & 0xff;
				}
			} // for
			decryptedStrings[slot] = new String( chars ).intern();
		} // if
		return decryptedStrings[slot];
	} // decryptString()
	static final PluginItem placeholderPlugin;

} // class PluginDependenciesPanel
