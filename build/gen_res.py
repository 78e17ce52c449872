#!/usr/bin/env python3
"""Writes src/main/res from what the code names. Run from the project root:

    python3 build/gen_res.py BUILD_DIR      (BUILD_DIR: a build dir whose libres/ prepare.py has filled)

It wrote the first src/main/res as a whole; the resources have since been mended by hand, so it is
not run again: it would undo those mends. What it reads:
- the R classes under other names (AppResources, UiCoreResources, SbpResources, OsagoResources and the first
  commit's sbp/payments/sdk/R.java): res/values/public.xml pins each id they give;
- every R.<type>.<name> / AppResources.<type>.<name> in src/main/java: each name gets a resource;
  strings get text from their name, with as many %n$s as the most any getString caller passes;
- each */databinding/*Binding.java: its layout holds exactly the views (class, id) that bind() looks up,
  the root of the declared type, <include> for nested bindings; a layout with no binding holds the ids that
  the files inflating it look up, typed from their casts / AQuery calls / RemoteViews calls, else by name;
- BUILD_DIR/libres: attrs the libraries define are referenced, not redefined.
Placeholders: drawables are solid vectors (selectors with state colours for buttons/checkboxes/tabs),
mipmaps small PNGs, fonts copies of DejaVu (fonts-dejavu-core).
"""
import os,re,json,collections,sys,subprocess,tempfile,shutil,hashlib,zlib,struct
import xml.etree.ElementTree as ET
BASE=os.getcwd()
BUILD=os.path.abspath(sys.argv[1]) if len(sys.argv)>1 else os.path.join(BASE,'target')
W=tempfile.mkdtemp(prefix='gen_res_')
RES=BASE+'/src/main/res'; SRC=BASE+'/src/main/java'
first=subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True,cwd=BASE).stdout.split()[0]
open(W+'/sbp_R_orig.java','w').write(subprocess.run(['git','show',first+':src/main/java/sbp/payments/sdk/R.java'],capture_output=True,text=True,cwd=BASE).stdout)
shutil.rmtree(RES,ignore_errors=True)
_p=lambda *a,**k:None
# ---- library index
idx=collections.defaultdict(dict)  # type -> name -> lib
for lib in sorted(os.listdir(BUILD+'/libres')):
    r=f'{BUILD}/libres/{lib}/res'
    for d in os.listdir(r):
        base=d.split('-')[0]
        for f in os.listdir(f'{r}/{d}'):
            if base!='values':
                idx[base].setdefault(os.path.splitext(f)[0].split('.')[0],lib); continue
            try: root=ET.parse(f'{r}/{d}/{f}').getroot()
            except Exception as e: _p('ERR',lib,f,e); continue
            for el in root:
                t=el.tag; n=el.get('name')
                if t=='item': t=el.get('type')
                if t in('string-array','integer-array','array'): t='array'
                if t=='declare-styleable':
                    idx['styleable'].setdefault(n,lib)
                    for a in el.findall('attr'):
                        if not a.get('name','').startswith('android:'):
                            idx['attr_in_styleable'].setdefault(a.get('name'),(lib,a.get('format'), len(list(a))>0))
                    continue
                if t=='attr': idx['attr'].setdefault(n,(lib,el.get('format'),len(list(el))>0)); continue
                if t=='public' or n is None: continue
                idx[t].setdefault(n,lib)
json.dump(idx,open(W+'/libindex.json','w'))

# ---- analyze.py
APP=SRC+'/org/brirodor/finesNotCommercial/'
RCLASSES={'AppResources':APP+'AppResources.java','UiCoreResources':APP+'ui_core/UiCoreResources.java',
 'SbpResources':APP+'sbp/SbpResources.java','OsagoResources':APP+'feature/osago/OsagoResources.java',
 'sbp.payments.sdk.R':W+'/sbp_R_orig.java'}
def parse_r(path):
    t=open(path).read()
    t=re.sub(r'/\*.*?\*/','',t,flags=re.S); t=re.sub(r'//[^\n]*','',t)
    out=collections.defaultdict(dict); arrays={}
    cur=None
    for m in re.finditer(r'class (\w+)\s*\{|public static (?:final )?int(\[\])?\s+(\w+)\s*=\s*(\{[^}]*\}|[-\w]+)',t):
        if m.group(1): cur=m.group(1); continue
        if m.group(2): arrays[m.group(3)]=[int(x) for x in re.findall(r'-?\d+',m.group(4))]
        else: out[cur][m.group(3)]=int(m.group(4),0)
    return out,arrays
defs={}
for k,p in RCLASSES.items():
    d,a=parse_r(p); defs[k]={'fields':d,'arrays':a}
# code refs
TYPES='anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|mipmap|navigation|plurals|raw|string|style|styleable|transition|xml'
used=collections.defaultdict(lambda: collections.defaultdict(set))  # type->name->set(files)
refpat=re.compile(r'(?<![\w.])((?:[a-z_][\w]*\.)*)(R|AppResources|UiCoreResources|SbpResources|OsagoResources)\.('+TYPES+r')\.(\w+)')
for root,_,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.kt','.java')): continue
        p=os.path.join(root,f); t=open(p,errors='replace').read()
        rel=os.path.relpath(p,SRC)
        if p in RCLASSES.values() or rel=='sbp/payments/sdk/R.java': continue
        imports_android_R = re.search(r'^import android\.R\s*$',t,re.M)
        for m in refpat.finditer(t):
            pkg,cls,typ,name=m.groups()
            if pkg.startswith('android.') or (pkg=='' and cls=='R' and imports_android_R): continue
            used[typ][name].add(rel)
        # import org...R.string -> string.xxx
        for m in re.finditer(r'^import [\w.]*\.R\.('+TYPES+r')\s*$',t,re.M):
            typ=m.group(1)
            for n in re.findall(r'(?<![\w.])'+typ+r'\.(\w+)',t):
                used[typ][n].add(rel)
json.dump({'defs':defs,'used':{t:{n:sorted(v) for n,v in d.items()} for t,d in used.items()}},open(W+'/analysis.json','w'),indent=0)
app=defs['AppResources']['fields']
for t in sorted(set(used)|set(app)):
    u=set(used.get(t,{})); a=set(app.get(t,{}))
    _p(f'{t:12} app={len(a):5} used={len(u):5} used-not-app={len(u-a):4} app-not-used={len(a-u)}')
# ---- strargs.py
def match_paren(t,i):
    # t[i]=='(' -> index of matching ')'
    d=0;q=None
    for j in range(i,len(t)):
        c=t[j]
        if q:
            if c=='\\': continue
            if c==q: q=None
            continue
        if c in '"\'': q=c; continue
        if c=='(': d+=1
        elif c==')':
            d-=1
            if d==0: return j
    return -1
def count_args(t,i):
    # t[i]=='(' ; return number of top-level args
    e=match_paren(t,i)
    if e<0: return 0,-1
    s=t[i+1:e]
    if not s.strip(): return 0,e
    d=0;n=1;q=None
    for c in s:
        if q:
            if c==q: q=None
            continue
        if c=='"': q=c;continue
        if c in '([{': d+=1
        elif c in ')]}': d-=1
        elif c==',' and d==0: n+=1
    return n,e
def enclosing(t,p):
    d=0;j=p-1
    while j>=0:
        c=t[j]
        if c in ')]}': d+=1
        elif c in '([{':
            if d==0:
                if c!='(': return None,None
                m=re.search(r'([\w.]+)\s*$',t[max(0,j-80):j])
                return (m.group(1) if m else ''),j
            d-=1
        elif c==';' and d==0: return None,None
        j-=1
    return None,None
FUNCS=('getString','getQuantityString','stringResource','pluralStringResource','getText','format','getStr')
res=collections.defaultdict(int); kinds={}
pat=re.compile(r'(?<![\w.])(?:[\w.]*\.)?(?:R|AppResources)\.(string|plurals)\.(\w+)')
for root,_,fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.kt','.java')) or f=='AppResources.java': continue
        t=open(os.path.join(root,f),errors='replace').read()
        for m in pat.finditer(t):
            typ,name=m.groups(); key=(typ,name)
            fn,op=enclosing(t,m.start())
            if fn is None: continue
            base=fn.split('.')[-1]
            if not any(base.startswith(x) or base==x for x in FUNCS): continue
            n,e=count_args(t,op)
            extra=n-1
            if 'Quantity' in base or base.startswith('plural'): extra-=1
            if extra<=0 and e>0:
                after=t[e+1:e+12]
                mm=re.match(r'\s*\.format\(',after)
                if mm: extra=count_args(t,e+1+after.index('('))[0]
                else:
                    fn2,op2=enclosing(t,op)
                    if fn2 and fn2.split('.')[-1]=='format' and not t[op2-8:op2].rstrip().endswith('".format') and re.match(r'\s*(?:[\w.]+\.)?getString\s*$', t[op2+1:op]):
                        extra=count_args(t,op2)[0]-1
            if extra>res[key]: res[key]=extra
json.dump({f'{a}/{b}':v for (a,b),v in res.items() if v>0},open(W+'/strargs.json','w'),indent=0)
_p(len([1 for v in res.values() if v>0]), sorted(collections.Counter(res.values()).items()))
# ---- gen_values.py
from xml.sax.saxutils import escape
A=json.load(open(W+'/analysis.json')); L=json.load(open(W+'/libindex.json'))
SA=json.load(open(W+'/strargs.json'))
D=A['defs']; U=A['used']
app=D['AppResources']['fields']
# ---- collect all names per type with pinned ids
pinned={}  # (type,name)->id
for cls in ['AppResources','UiCoreResources','SbpResources','OsagoResources','sbp.payments.sdk.R']:
    for t,fs in D[cls]['fields'].items():
        if t=='styleable': continue
        for n,v in fs.items(): pinned.setdefault((t,n),v)
names=collections.defaultdict(set)
for (t,n) in pinned: names[t].add(n)
for t,d in U.items():
    for n in d: names[t].add(n)
EXTRA=json.load(open(W+'/extra_names.json')) if os.path.exists(W+'/extra_names.json') else {}
for t,ns in EXTRA.items():
    for n in ns: names[t].add(n)
json.dump({t:sorted(v) for t,v in names.items()},open(W+'/all_names.json','w'))
def w(path,body):
    os.makedirs(os.path.dirname(path),exist_ok=True)
    open(path,'w').write('<?xml version="1.0" encoding="utf-8"?>\n'+body)
def res(lines): return '<resources>\n'+''.join('    '+l+'\n' for l in lines)+'</resources>\n'
def hum(n):
    s=re.sub(r'([a-z])([A-Z])',r'\1 \2',n).replace('_',' ').strip()
    return (s[:1].upper()+s[1:]) if s else n
def esc(s):
    s=escape(s).replace("'","\\'").replace('"','\\"')
    if s[:1] in '@?': s='\\'+s
    return s
# ---- public.xml
pub=[]
STYLE_NAME=lambda n:n
MOVE={}
LIBPIN=[('bool','abc_action_bar_embed_tabs',0x7f050000),('integer','abc_config_activityDefaultDur',0x7f0b0000),
        ('interpolator','fast_out_slow_in',0x7f0c0000),('animator','fragment_fade_enter',0x7f0e0000)]
for (t,n),v in sorted(pinned.items(),key=lambda x:x[1]):
    tb=(v>>16)&0xff
    if tb in MOVE: v=(v&0xff00ffff)|(MOVE[tb]<<16)
    pub.append(f'<public type="{t}" name="{n}" id="0x{v:08x}" />')
w(RES+'/values/public.xml',res(pub))
# ---- ids
w(RES+'/values/ids.xml',res([f'<item type="id" name="{n}" />' for n in sorted(names['id'])]))
# ---- strings
sl=[]
for n in sorted(names['string']):
    k=SA.get('string/'+n,0)
    txt=esc(hum(n))
    if k: txt+=': '+' '.join(f'%{i}$s' for i in range(1,k+1))
    sl.append(f'<string name="{n}">{txt}</string>')
w(RES+'/values/strings.xml',res(sl))
pl=[]
for n in sorted(names['plurals']):
    k=max(SA.get('plurals/'+n,0),1)
    args=' '.join(f'%{i}$s' for i in range(1,k+1))
    pl.append(f'<plurals name="{n}">'+''.join(f'<item quantity="{q}">{args} {esc(hum(n).lower())}</item>' for q in ('one','few','many','other'))+'</plurals>')
w(RES+'/values/plurals.xml',res(pl))
# ---- arrays
ARR={'regions':['01 Adygea','02 Bashkortostan','16 Tatarstan','23 Krasnodar Krai','47 Leningrad Oblast','50 Moscow Oblast','54 Novosibirsk Oblast','66 Sverdlovsk Oblast','77 Moscow','78 Saint Petersburg'],
 'server_errors':['Unknown error','Invalid request','Authorization required','Access denied','Not found','Server error, try again later'],
 'suggestions_domains':['gmail.com','mail.ru','yandex.ru','rambler.ru','bk.ru','inbox.ru','list.ru','icloud.com','outlook.com','ya.ru'],
 'suggestions_postfixes':['.ru','.com','.net','.org','.рф']}
al=[]
for n in sorted(names['array']):
    al.append(f'<string-array name="{n}">'+''.join(f'<item>{esc(x)}</item>' for x in ARR.get(n,[hum(n)]))+'</string-array>')
w(RES+'/values/arrays.xml',res(al))
# ---- colors
def color(n):
    s=n.lower()
    m=re.search(r'gray_?([0-9a-f]{6})$',s)
    if m: return '#'+m.group(1).upper()
    base=None
    table=[('transparent_gray','#80808080'),('red_transparent_50','#80E53935'),('red_transparent','#40E53935'),('orange_transparent','#40FB8C00'),('transparent','#00000000'),('clear','#00000000'),('overlay','#99000000'),('half','#80FFFFFF'),
      ('shadow','#33000000'),('white','#FFFFFF'),('black','#212121'),('disable','#BDBDBD'),('hint','#9E9E9E'),('divider','#E0E0E0'),('stroke','#BDBDBD'),
      ('pink','#EC407A'),('purple','#7E57C2'),('teal','#009688'),('brown','#795548'),('yellow','#FBC02D'),('orange','#FB8C00'),('red','#E53935'),('error','#E53935'),
      ('green','#43A047'),('paid','#43A047'),('sbp','#5B2D90'),('blue','#1E88E5'),('link','#1E88E5'),('primary_dark','#0D47A1'),('primary','#1565C0'),('accent','#FF6F00'),
      ('gray','#9E9E9E'),('grey','#9E9E9E'),('text','#212121'),('title','#212121'),('icon','#616161'),('tint','#616161'),('background','#F5F5F5'),('bg','#F5F5F5')]
    for k,v in table:
        if k in s: base=v; break
    if base is None:
        h=int(hashlib.md5(n.encode()).hexdigest()[:6],16)
        base='#%02X%02X%02X'%(60+(h>>16&0x7f),60+(h>>8&0x7f),60+(h&0x7f))
    # darken/lighten variants
    def adj(c,f):
        a=c[1:3] if len(c)==9 else ''; rgb=c[-6:]
        r,g,b=(int(rgb[i:i+2],16) for i in (0,2,4))
        r,g,b=(max(0,min(255,int(x*f if f<1 else x+(255-x)*(f-1)))) for x in (r,g,b))
        return '#'+a+'%02X%02X%02X'%(r,g,b)
    if re.search(r'pressed|dark|_700|_800|clicked',s) and not base.startswith('#00'): base=adj(base,0.7)
    elif re.search(r'light|_50$|_100$|_25$|50$|100$|25$|_200$|20$|_200',s) and len(base)==7 and 'white' not in s: base=adj(base,1.6)
    m=re.search(r'gray(\d+)$',s)
    if m:
        lv=int(m.group(1)); v=max(0x21,255-int(lv*0.28)); base='#%02X%02X%02X'%(v,v,v)
    return base
w(RES+'/values/colors.xml',res([f'<color name="{n}">{color(n)}</color>' for n in sorted(names['color'])]))
# ---- dimens
def dimen(n):
    s=n.lower()
    m=re.match(r'(?:text|padding|letter_spacing)_(\d+)$',s)
    if s.startswith('text_') and m: return m.group(1)+'sp'
    if s.startswith('padding_') and m: return m.group(1)+'dp'
    if 'letter_spacing' in s: return '0.5sp' if not m else '0.%ssp'%m.group(1)[:1]
    if re.search(r'text_size|textsize|_text$|font',s) or (s.endswith('_size') and 'text' in s): 
        return '20sp' if 'title' in s or 'big' in s else '14sp'
    if 'height' in s:
        if 'keyboard' in s: return '260dp'
        return '56dp'
    if 'width' in s: return '120dp' if 'part' not in s else '320dp'
    if re.search(r'radius|corner',s): return '8dp'
    if re.search(r'icon|logo|size',s): return '24dp'
    if 'elevation' in s: return '4dp'
    if 'distance' in s: return '80dp'
    if re.search(r'margin|padding|pudding',s): return '16dp' if 'horizontal' in s else '8dp'
    return '16dp'
dl=[]
for n in sorted(names['dimen']):
    if n=='floatinghintedittext_hint_scale': dl.append(f'<item name="{n}" format="float" type="dimen">0.75</item>'); continue
    dl.append(f'<dimen name="{n}">{dimen(n)}</dimen>')
w(RES+'/values/dimens.xml',res(dl))
# ---- bools/integers if named
for t,fn,val in (('bool','bools','true'),('integer','integers','1')):
    if names.get(t): w(RES+f'/values/{fn}.xml',res([f'<{t} name="{n}">{val}</{t}>' for n in sorted(names[t])]))
# ---- gen_styles.py
A=json.load(open(W+'/analysis.json')); L=json.load(open(W+'/libindex.json'))
names=json.load(open(W+'/all_names.json'))
D=A['defs']
def w(path,body):
    os.makedirs(os.path.dirname(path),exist_ok=True)
    open(path,'w').write('<?xml version="1.0" encoding="utf-8"?>\n'+body)
def res(lines): return '<resources>\n'+''.join('    '+l+'\n' for l in lines)+'</resources>\n'
# styleables: name -> ordered attr names
sty={}
for cls in ['AppResources','UiCoreResources']:
    arrs=D[cls]['arrays']; idx=D[cls]['fields'].get('styleable',{})
    for an,ids in arrs.items():
        slots=[None]*len(ids)
        for f,i in idx.items():
            if f.startswith(an+'_'):
                rest=f[len(an)+1:]
                # longer array names take precedence
                if any(f.startswith(b+'_') and len(b)>len(an) for b in arrs): continue
                slots[i]=rest.replace('android_','android:',1) if rest.startswith('android_') else rest
        if an=="ActionBarView" and slots[0] is None: slots[0]="android:background"
        assert None not in slots,(an,slots)
        sty.setdefault(an,slots)
sty['CollapsibleButton']=['android:textColor','android:text','collapsibleCollapse']
sty['CustomFontCheckbox']=['android:fontFamily']
FMT={}
def fmt(n):
    s=n
    if s.endswith('Style'): return 'reference'
    if re.search(r'Color|color_\d|ColorTint|Tint$',s): return 'color'
    if s in('collapsibleMessageBackground',): return 'color|reference'
    if re.search(r'duration|time_out|^max$|^min$|setProgress|textLength|imeAction|inType|layout_type|refresh_mode',s): return 'integer'
    if s=='sticky_factor': return 'float'
    if re.search(r'^(can|check|editable|help|hide|is|enable|keep|collapsibleCollapse|layout_content_fixed|fixed_content|singleLine)',s) or s in('enableBottomBorder',): return 'boolean'
    if re.search(r'Height|Width|Thickness|offset|MaxHeight',s): return 'dimension'
    if re.search(r'Background|Src|Image|Resource|Icon$|icon|scrollView|Font$',s): return 'reference'
    if re.search(r'Text$|Title$|title|Hint|Mask|Message|description|label|input|Error|Placeholder|Text|subTitle',s): return 'string'
    return 'reference|string|integer|boolean|color|float|dimension'
libattr=set(L['attr'])|set(L['attr_in_styleable'])
attrs=set(names.get('attr',[]))|{a for v in sty.values() for a in v if not a.startswith('android:')}
al=[]
for n in sorted(attrs):
    if n in libattr: continue
    al.append(f'<attr name="{n}" format="{fmt(n)}" />')
for sn in sorted(sty):
    al.append(f'<declare-styleable name="{sn}">'+''.join(f'<attr name="{a}" />' for a in sty[sn])+'</declare-styleable>')
w(RES+'/values/attrs.xml',res(al))
# ---- styles
M='MaterialComponents'
def item(k,v): return f'<item name="{k}">{v}</item>'
theme_items=[item('colorPrimary','@color/color_primary'),item('colorPrimaryDark','@color/color_primary_dark'),item('colorAccent','@color/accent_color'),
   item('android:windowBackground','@color/main_background'),item('android:textColorPrimary','@color/title_text'),
   item('bottomSheetDialogTheme','@style/AppModalStyle'),
   item('collapsibleTextStyle','@style/TextStyle'),item('collapsibleViewStyle','@style/TextStyle'),item('collapsibleButtonStyle','@style/TextStyle'),
   item('customFontCheckboxStyle','@style/shtrafyCheckbox'),item('buttonArrowHintEditTextStyle','@style/EditTextStyle'),item('topAndBottomViewStyle','@style/TextStyle')]
S={}
def st(n,parent,items=()): S[n]=(parent,list(items))
for n in ['AppTheme','AppThemeNoActionBar','Theme_Shtrafy','SplashTheme']:
    st(n,f'Theme.{M}.Light.NoActionBar',[i for i in theme_items if not (n=='SplashTheme' and 'windowBackground' in i)]+([item('android:windowBackground','@color/white')] if n=='SplashTheme' else []))
st('DialogTheme',f'ThemeOverlay.{M}.Dialog.Alert',[item('colorAccent','@color/accent_color')])
st('AlertDialogTheme',f'ThemeOverlay.{M}.Dialog.Alert',[item('colorAccent','@color/accent_color')])
st('PickerDialogTheme',f'ThemeOverlay.{M}.Dialog',[item('colorAccent','@color/accent_color')])
st('AppModalStyle',f'Theme.{M}.Light.BottomSheetDialog',[item('bottomSheetStyle','@style/TransparentBottomSheetStyle'),item('android:windowIsFloating','false')])
st('ThemeOverlay_Sbp_BottomSheetDialog',f'ThemeOverlay.{M}.BottomSheetDialog',[item('bottomSheetStyle','@style/TransparentBottomSheetStyle')])
st('TransparentBottomSheetStyle',f'Widget.{M}.BottomSheet.Modal',[item('android:background','@android:color/transparent'),item('backgroundTint','@android:color/transparent')])
st('ThemeOverlay_Android3_refresh_on_start_AppWidgetContainer','android:Theme.DeviceDefault',[item('appWidgetBackgroundColor','@color/white'),item('appWidgetTextColor','@color/title_text'),item('appWidgetGreenTextColor','@color/widget_green_text'),item('appWidgetNoticeColor','@color/notice_text')])
st('AppTheme_TabLayout',f'Widget.{M}.TabLayout',[item('tabTextAppearance','@style/TaxesTabLayoutTextStyle')])
st('TaxesTabLayoutTextStyle',f'TextAppearance.{M}.Button',[item('textAllCaps','false')])
st('TopErrorTextAppearance','TextAppearance.AppCompat.Small',[item('android:textColor','@color/red')])
st('CustomInputLayout',f'Widget.{M}.TextInputLayout.OutlinedBox',[])
st('EditTextStyle','Widget.AppCompat.EditText',[item('android:textColor','@color/input_text')])
st('EditTextWithoutUnderline','Widget.AppCompat.EditText',[item('android:background','@android:color/transparent')])
st('RatingBar','Widget.AppCompat.RatingBar',[])
st('DatePickerSpinnerStyle','android:Widget.Material.DatePicker',[item('android:datePickerMode','spinner')])
st('shtrafyCheckbox','Widget.AppCompat.CompoundButton.CheckBox',[])
st('TextStyle','',[item('android:textColor','@color/title_text'),item('android:textSize','@dimen/text_14')])
for n in ['Text_Notice_Banner','Text_Title_Banner']: st(n,'',[item('android:textColor','@color/title_text'),item('android:textSize','@dimen/text_16' if 'Title' in n else '@dimen/text_14')])
BTN={'blue':'blue_button','darkblue':'button_dark_blue','gray':'button_gray','green':'action_button_green','premium':'button_premium_info','white':'white',
     'red':'button_red','orange':'orange','common':'button_common','transparent':'transparent','purple':'button_purple'}
for n in names.get('style',[]):
    if n in S: continue
    s=n.lower().replace('_','')
    if 'button' in s or n=='ButtonStyle':
        col='button_common'
        for k,v in BTN.items():
            if k in s: col=v
        light=col in('white','transparent','button_gray')
        st(n,f'Widget.{M}.Button',[item('backgroundTint','@color/'+col),item('android:textColor','@color/'+('blue_text' if light else 'white')),item('android:textAllCaps','false')])
    elif 'theme' in s: st(n,f'Theme.{M}.Light.NoActionBar',theme_items)
    else: st(n,'',[item('android:textColor','@color/title_text')])
sl=[]
for n in sorted(S):
    p,its=S[n]
    sl.append(f'<style name="{n}"'+(f' parent="{p}"' if p or '_' in n or '.' in n else '')+('>' if its else ' />')+(''.join(its)+'</style>' if its else ''))
w(RES+'/values/styles.xml',res(sl))
_p(len(S),'styles', len(al),'attrs lines')
# ---- bindings.py
B=SRC+'/org/brirodor/finesNotCommercial/databinding'
def strip(t):
    t=re.sub(r'/\*.*?\*/','',t,flags=re.S); return re.sub(r'//[^\n]*','',t)
out={}; problems=[]
FILES=[]
for r,_,fs in os.walk(SRC):
    if r.endswith('/databinding'):
        FILES+=[os.path.join(r,f) for f in fs if f.endswith('Binding.java')]
FILES.sort(key=lambda p:(not p.startswith(B),p))
for p in FILES:
    f=os.path.basename(p)
    if f[:-5] in out: continue
    raw=open(p).read(); t=strip(raw)
    cls=f[:-5]
    imports={m.group(1).split('.')[-1]:m.group(1) for m in re.finditer(r'import\s+([\w.]+)\s*;',t)}
    lm=re.findall(r'\blayout\s*\.\s*(\w+)',t)
    if len(set(lm))!=1: problems.append((cls,'layouts',lm)); 
    layout=lm[0] if lm else None
    rm=re.search(r'(?:private|public)\s+final\s+([\w.]+)\s+rootView\s*;',t)
    root=rm.group(1) if rm else None
    merge = bool(re.search(r'inflate\s*\([^;]*layout\.\w+\s*,\s*parent\s*\)',t)) or 'ViewGroup parent)' in re.sub(r'\s+',' ',t) and 'attachTo' not in t
    fields=[(m.group(1),m.group(2)) for m in re.finditer(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;',t) if m.group(2)!='rootView']
    nullable=set(m.group(1) for m in re.finditer(r'@Nullable\s+public\s+final\s+[\w.]+\s+(\w+)\s*;',t))
    bi=t.find('bind(@NonNull View'); 
    if bi<0: bi=t.find(' bind(')
    body=t[bi:]
    ids=re.findall(r'\bid\s*\.\s*(\w+)',body)
    # root alias: Type name = (Type) rootView
    aliases=re.findall(r'([\w.]+)\s+(\w+)\s*=\s*\(\s*[\w.]+\s*\)\s*rootView\b',body)
    nested_root=re.findall(r'(\w+Binding)\s*\.\s*bind\s*\(\s*rootView\s*\)',body)
    def fq(x):
        if '.' in x: return x
        if x in imports: return imports[x]
        if x.endswith('Binding'): return x
        if x in ('View','ViewGroup','ViewStub','SurfaceView','TextureView'): return x
        return 'android.widget.'+x
    out[cls]={'layout':layout,'root':fq(root) if root else None,'merge':merge,'fields':[(fq(a),b) for a,b in fields],'ids':ids,
              'aliases':[b for a,b in aliases],'nested_root':nested_root,'nullable':sorted(nullable)}
    if root is None: problems.append((cls,'noroot'))
json.dump(out,open(W+'/bindings.json','w'),indent=0)
_p(len(out),'bindings'); _p(problems[:20])
_p(collections.Counter(v['root'] for v in out.values()).most_common(40))
_p('merge',[k for k,v in out.items() if v['merge']])
_p('nested_root',[k for k,v in out.items() if v['nested_root']])
ft=collections.Counter(a for v in out.values() for a,b in v['fields'])
_p(sorted(ft.items(),key=lambda x:-x[1]))
# ---- gen_layouts.py
B=json.load(open(W+'/bindings.json')); N=json.load(open(W+'/all_names.json'))
A=json.load(open(W+'/analysis.json')); U=A['used']
allids=set(N['id'])
norm=lambda s:s.replace('_','').lower()
idx_by_norm=collections.defaultdict(list)
for i in sorted(allids): idx_by_norm[norm(i)].append(i)
SHORT=('android.widget.','android.view.','android.webkit.')
SUPPORT={'android.support.v7.widget.RecyclerView':'androidx.recyclerview.widget.RecyclerView','android.support.v7.widget.CardView':'androidx.cardview.widget.CardView',
 'android.support.v4.view.ViewPager':'androidx.viewpager.widget.ViewPager','android.support.v4.widget.NestedScrollView':'androidx.core.widget.NestedScrollView',
 'android.support.v4.widget.SwipeRefreshLayout':'androidx.swiperefreshlayout.widget.SwipeRefreshLayout','android.support.v4.widget.DrawerLayout':'androidx.drawerlayout.widget.DrawerLayout',
 'android.support.constraint.ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout'}
def tag(c):
    if c.startswith('android.support.'):
        c=SUPPORT.get(c) or (re.sub(r'^android\.support\.design\.widget\.','com.google.android.material.',c) if '.design.' in c else re.sub(r'^android\.support\.v7\.widget\.','androidx.appcompat.widget.',c))
    for p in SHORT:
        if c.startswith(p) and c.count('.')==2: return c[len(p):]
    return c
def hum(n):
    s=re.sub(r'([a-z])([A-Z])',r'\1 \2',n).replace('_',' ').strip()
    s=re.sub(r'^(btn|button|tv|iv|cb|rb)\s+','',s,flags=re.I)
    return (s[:1].upper()+s[1:]) if s else n
LIN={'LinearLayout','androidx.appcompat.widget.LinearLayoutCompat','RadioGroup','TableLayout'}
CL={'androidx.constraintlayout.widget.ConstraintLayout','androidx.constraintlayout.motion.widget.MotionLayout'}
LEAF_ROOT={'TextView','androidx.compose.ui.platform.ComposeView','ImageView','Button','View','androidx.recyclerview.widget.RecyclerView','ProgressBar'}
TEXTED=('Button','CheckBox','RadioButton','androidx.appcompat.widget.AppCompatRadioButton','androidx.appcompat.widget.AppCompatCheckBox','com.google.android.material.button.MaterialButton','androidx.appcompat.widget.AppCompatButton','Switch','androidx.appcompat.widget.SwitchCompat','com.google.android.material.switchmaterial.SwitchMaterial')
TALL=('RecyclerView','ViewPager','ViewPager2','WebView','MapView','ListView','NonSwipeableViewPager','ScrollGalleryView')
binding_layout={k:v['layout'] for k,v in B.items()}
layout_kind={}
def view(c,i,inCL,prev,extra=''):
    t=tag(c); a=[]
    if i: a.append(f'android:id="@+id/{i}"')
    if inCL:
        a.append('android:layout_width="0dp"')
    else: a.append('android:layout_width="match_parent"')
    h='200dp' if any(t.endswith(x) for x in TALL) else 'wrap_content'
    a.append(f'android:layout_height="{h}"')
    if inCL:
        a.append('app:layout_constraintStart_toStartOf="parent"'); a.append('app:layout_constraintEnd_toEndOf="parent"')
        a.append(f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"')
    if t in TEXTED and i: a.append(f'android:text="{hum(i)}"')
    if t.endswith('BottomNavigationView'): a.append('app:menu="@menu/bottom_navigation_menu"')
    if t=='ImageView' or t.endswith('ImageView'): a.append('android:contentDescription="@null"')
    return f'<{t} '+' '.join(a)+extra+' />'
def write(name,xml):
    p=f'{RES}/layout/{name}.xml'; os.makedirs(os.path.dirname(p),exist_ok=True)
    open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n'+xml)
NS='xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'
def full(name):
    return name.startswith(('activity_','fragment_','dialog_fragment')) 
def build(name,root,rootid,children,merge=False):
    """children: list of (class_or_('include',layout), id)"""
    rt=tag(root) if root else 'LinearLayout'
    hh='match_parent' if full(name) else 'wrap_content'
    if merge:
        open_=f'<merge {NS}>'; close='</merge>'; inCL=False; wrap=False
    else:
        ra=[NS]
        if rootid: ra.append(f'android:id="@+id/{rootid}"')
        ra+=['android:layout_width="match_parent"',f'android:layout_height="{hh}"']
        if rt in LIN or rt=='LinearLayout': ra.append('android:orientation="vertical"')
        open_=f'<{rt} '+' '.join(ra)
        close=f'</{rt}>'
        inCL=root in CL; wrap=not (rt in LIN or inCL)
    if not children:
        if merge: return open_+close+'\n'
        return open_+' />\n'
    if rt in LEAF_ROOT and not merge:
        raise ValueError(f'{name}: leaf root {rt} with children {children}')
    lines=[]; prev=None
    for c,i in children:
        if isinstance(c,tuple):
            a=[f'layout="@layout/{c[1]}"']
            if i and not c[2]: a.append(f'android:id="@+id/{i}"')
            a+=['android:layout_width="match_parent"' if not (inCL and not wrap) else 'android:layout_width="0dp"','android:layout_height="wrap_content"']
            if inCL and not wrap:
                a+=['app:layout_constraintStart_toStartOf="parent"','app:layout_constraintEnd_toEndOf="parent"',
                    f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"']
            lines.append('<include '+' '.join(a)+' />')
        else:
            lines.append(view(c,i,inCL and not wrap,prev))
        if i: prev=i
    if wrap:
        lines=['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">']+['    '+l for l in lines]+['</LinearLayout>']
    return (open_+'>' if not merge else open_)+'\n'+''.join('    '+l+'\n' for l in lines)+close+'\n'
problems=[]
missing_nested=set()
done=set()
for cls,b in sorted(B.items()):
    name=b['layout']
    ids=b['ids']; fields=b['fields']
    rootid=None; children=[]
    for c,f in fields:
        cand=([f] if f in ids else [])+[i for i in ids if norm(i)==norm(f)] or ([f] if f in allids else [])+idx_by_norm.get(norm(f),[])
        i=cand[0] if cand else f
        if f in b['aliases'] or (not [i for i in ids if norm(i)==norm(f)] and not c.endswith('Binding')):
            rootid=i; continue
        if c.endswith('Binding'):
            sub=B.get(c)
            if not sub:
                lname=re.sub(r'(?<!^)([A-Z])',r'_\1',c[:-7]).lower()
                problems.append((name,'missing binding class',c,lname)); missing_nested.add(lname)
                children.append((('include',lname,False),i)); continue
            children.append((('include',sub['layout'],sub['merge']),i))
        else: children.append((c,i))
    try: xml=build(name,b['root'],rootid,children,b['merge'])
    except ValueError as e: problems.append(str(e)); xml=build(name,b['root'],rootid,[],b['merge'])
    write(name,xml); done.add(name)
    layout_kind[name]='binding'
json.dump(sorted(missing_nested),open(W+'/missing_nested.json','w'))
json.dump(sorted(done),open(W+'/binding_layouts.json','w'))
_p('binding layouts',len(done)); _p('\n'.join(map(str,problems)))
# ---- gen_other.py
A=json.load(open(W+'/analysis.json')); U=A['used']
bl=set(json.load(open(W+'/binding_layouts.json')))
rest=[n for n in N['layout'] if n not in bl]
RV_OK={'TextView','ImageView','Button','ProgressBar','LinearLayout','FrameLayout','RelativeLayout','ListView','ImageButton','Chronometer','GridView','StackView','ViewFlipper','AdapterViewFlipper','AnalogClock'}
AQ={'text':'TextView','getTextView':'TextView','textColor':'TextView','image':'ImageView','getImageView':'ImageView','webImage':'ImageView',
    'getEditText':'EditText','getEditable':'EditText','checked':'CheckBox','isChecked':'CheckBox','getCheckBox':'CheckBox','getCompoundButton':'CheckBox',
    'getButton':'Button','getProgressBar':'ProgressBar','progress':'ProgressBar','getWebView':'WebView','getListView':'ListView','adapter':'ListView',
    'getSpinner':'Spinner','getSeekBar':'SeekBar','getRatingBar':'RatingBar','rating':'RatingBar','getGridView':'GridView','getImageButton':'ImageButton'}
def simple_fq(t,imports):
    if '.' in t: return t
    if t in imports: return imports[t]
    if t in ('View','ViewGroup','ViewStub','WebView'): return t
    return 'android.widget.'+t
def infer(text,imports,i):
    idre=r'(?:R|AppResources)\.id\.'+i+r'\b'
    pats=[r'findViewById\s*<\s*([\w.]+)\s*>\s*\(\s*'+idre,
          r'findViewById\s*\(\s*'+idre+r'\s*\)\s*as\??\s+([\w.]+)',
          r'\(\s*([\w.]+)\s*\)\s*[\w.()]*findViewById\s*\(\s*'+idre,
          r'\(\s*([\w.]+)\s*\)\s*[\w.]*\bid\s*\(\s*'+idre+r'\s*\)\s*\.\s*getView\s*\(',
          r'id\s*(?:<\w+>)?\s*\(\s*'+idre+r'\s*\)\s*(?:as\s+AQuery\s*\)?)?\s*\.\s*getView\s*\(\s*\)\s*as\??\s+([\w.]+)',
          r'val\s+\w+\s*:\s*([\w.]+)\??\s*=\s*[\w.?]*findViewById\s*\(\s*'+idre]
    for p in pats:
        m=re.search(p,text)
        if m and m.group(1) not in ('View','T','AQuery') and re.match(r'([a-z]\w*\.)*[A-Z]\w*$',m.group(1)): return simple_fq(m.group(1),imports)
    m=re.search(r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?[\w.?]*findViewById\s*(?:<[\w.]+>)?\s*\(\s*'+idre,text)
    if m:
        v=m.group(1)
        d=re.search(r'\b(?:var|val)\s+'+v+r'\s*:\s*([\w.]+)',text) or re.search(r'(?:private|protected|public|final|\s)\s*([A-Z][\w.]*)\s+'+v+r'\s*[;=,]',text)
        if d and d.group(1)!='View': return simple_fq(d.group(1),imports)
    for m in re.finditer(r'id\s*(?:<\w+>)?\s*\(\s*'+idre+r'\s*\)\s*\)?\s*\.\s*(\w+)',text):
        if m.group(1) in AQ: return 'android.widget.'+AQ[m.group(1)] if AQ[m.group(1)]!='WebView' else 'WebView'
    m=re.search(r'\.(setTextViewText|setTextColor|setImageViewResource|setImageViewBitmap|setProgressBar)\s*\(\s*'+idre,text)
    if m: return {'setTextViewText':'TextView','setTextColor':'TextView','setProgressBar':'ProgressBar'}.get(m.group(1),'ImageView')
    return None
def by_name(i,recycler):
    s=i.lower()
    if re.search(r'linear',s): return 'LinearLayout'
    if re.search(r'recycler|^rv',s) or (recycler and re.search(r'list$',s)): return 'androidx.recyclerview.widget.RecyclerView'
    if re.search(r'listview|list_view',s): return 'ListView'
    if re.search(r'progress|loader',s): return 'ProgressBar'
    if re.search(r'pager',s): return 'androidx.viewpager.widget.ViewPager'
    if re.search(r'webview|web_view',s): return 'WebView'
    if re.search(r'scroll',s): return 'ScrollView'
    if re.search(r'spinner',s): return 'Spinner'
    if re.search(r'checkbox|check_box|^cb',s): return 'CheckBox'
    if re.search(r'switch',s): return 'androidx.appcompat.widget.SwitchCompat'
    if re.search(r'edit|^et[A-Z_]|input',i): return 'EditText'
    if re.search(r'image|icon|^iv|^img|arrow|logo|photo|avatar',s): return 'ImageView'
    if re.search(r'layout|container|content|frame|root|wrapper|holder|panel|block|group',s): return 'FrameLayout'
    if re.search(r'divider|separator|line$|shadow|space',s): return 'View'
    if re.search(r'^btn|button',s): return 'Button'
    return 'TextView'
filecache={}
def ftext(rel):
    if rel not in filecache:
        filecache[rel]=open(os.path.join(SRC,rel),errors='replace').read()
    return filecache[rel]
report={}
for name in rest:
    files=U['layout'].get(name,[])
    ids=[]; types={}; root='LinearLayout'; remote=False; textroot=False
    for rel in files:
        t=ftext(rel)
        imports={m.group(1).split('.')[-1]:m.group(1) for m in re.finditer(r'^import\s+([\w.]+)',t,re.M)}
        lre=r'(?:R|AppResources)\.layout\.'+name+r'\b'
        if re.search(r'RemoteViews\s*\([^;)]*'+lre,t): remote=True
        if re.search(r'(ArrayAdapter\s*(?:<[^>]*>)?\s*\([^;]*?'+lre+r'\s*[,)])|setDropDownViewResource\s*\(\s*'+lre,t) and not re.search(lre+r'\s*,\s*(?:R|AppResources)\.id\.',t): textroot=True
        m=re.search(r'\(\s*([\w.]+)\s*\)\s*[\w.]*inflate\s*\([^;]*?'+lre,t) or re.search(r'inflate\s*\([^;()]*'+lre+r'[^;()]*\)\s*as\??\s+([\w.]+)',t)
        if m and m.group(1) not in('View',) and re.match(r'([a-z]\w*\.)*[A-Z]\w*$',m.group(1)): root=simple_fq(m.group(1),imports)
        recycler='RecyclerView' in t
        for i in re.findall(r'(?:R|AppResources)\.id\.(\w+)',t):
            if i in ids: continue
            ids.append(i)
            types[i]=infer(t,imports,i) or types.get(i) or by_name(i,recycler)
    kids=[(types[i],i) for i in ids]
    if remote:
        kids=[(tag(c) if tag(c) in RV_OK else ('FrameLayout' if 'Layout' in c else 'TextView'),i) for c,i in kids]
        root='LinearLayout'
    if textroot:
        xml=f'<TextView {NS} android:id="@android:id/text1" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" />\n'
    else:
        rt=root
        if root in CL: pass
        xml=build(name,root,None,kids)
    write(name,xml)
    report[name]=(root,len(kids),remote,textroot)
_p(len(report)); 
for k,v in report.items():
    if v[2] or v[3] or v[0]!='LinearLayout': _p(k,v)
# ---- gen_files.py
N=json.load(open(W+'/all_names.json'))
AND='xmlns:android="http://schemas.android.com/apk/res/android"'
def w(p,body):
    p=RES+'/'+p; os.makedirs(os.path.dirname(p),exist_ok=True)
    open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n'+body+'\n')
# anim
for n in N.get('anim',[]):
    d={'fade_in':'<alpha %s android:duration="250" android:fromAlpha="0" android:toAlpha="1" />',
       'fade_out':'<alpha %s android:duration="250" android:fromAlpha="1" android:toAlpha="0" />'}
    if n in d: body=d[n]%AND
    elif n.startswith('slide_'):
        side=n.split('_')[1]; inn=n.endswith('_in')
        axis='Y' if side in('bottom','top') else 'X'
        off={'bottom':'100%','top':'-100%','left':'-100%','right':'100%'}[side]
        f,t=(off,'0') if inn else ('0',off)
        body=f'<translate {AND} android:duration="250" android:from{axis}Delta="{f}" android:to{axis}Delta="{t}" />'
    elif n.startswith('arrow_'):
        exp='expand' in n; state=n.endswith('_state')
        f,t=('0','180') if exp else ('180','0')
        body=f'<rotate {AND} android:duration="{0 if state else 200}" android:fillAfter="true" android:fromDegrees="{f}" android:toDegrees="{t}" android:pivotX="50%" android:pivotY="50%" />'
    else: body=f'<alpha {AND} android:duration="250" android:fromAlpha="0" android:toAlpha="1" />'
    w(f'anim/{n}.xml',body)
for n in N.get('transition',[]):
    w(f'transition/{n}.xml',f'<transitionSet {AND}><changeBounds /><changeTransform /><fade /></transitionSet>')
# menus
MENUS={'bottom_navigation_menu':[('navbar_home','navbar_home','ic_navbar_home'),('navbar_fines','navbar_fines','ic_navbar_fines'),('navbar_taxes','navbar_taxes','ic_navbar_taxes'),('navbar_osago','navbar_osago','ic_navbar_osago'),('navbar_profile','navbar_profile','ic_navbar_account')],
       'fine':[('hide','fine_to_archive',None)],'autos_drivers':[('add_auto','add_auto',None),('add_driver','add_driver',None)]}
S=set(N['string'])
for n in N.get('menu',[]):
    items=''.join(f'<item android:id="@+id/{i}" android:title="{"@string/"+s if s in S else s.replace("_"," ").capitalize()}"'+(f' android:icon="@drawable/{ic}"' if ic else '')+' />' for i,s,ic in MENUS.get(n,[]))
    w(f'menu/{n}.xml',f'<menu {AND}>{items}</menu>')
# xml
X={'network_security_config':'<network-security-config><domain-config cleartextTrafficPermitted="true"><domain includeSubdomains="false">127.0.0.1</domain><domain includeSubdomains="false">localhost</domain></domain-config></network-security-config>',
   'file_path':'<paths><files-path name="files" path="." /><cache-path name="cache" path="." /><external-path name="external" path="." /><external-files-path name="external_files" path="." /></paths>',
   'global_tracker':'<resources><integer name="ga_sessionTimeout">300</integer><bool name="ga_autoActivityTracking">false</bool><bool name="ga_reportUncaughtExceptions">false</bool></resources>',
   'fines_state_widget_info':f'<appwidget-provider {AND} android:minWidth="180dp" android:minHeight="40dp" android:updatePeriodMillis="1800000" android:initialLayout="@layout/fines_state_widget" android:resizeMode="horizontal|vertical" android:widgetCategory="home_screen" />',
   'fines_state_large_widget_info':f'<appwidget-provider {AND} android:minWidth="250dp" android:minHeight="110dp" android:updatePeriodMillis="1800000" android:initialLayout="@layout/fines_state_large_widget" android:resizeMode="horizontal|vertical" android:widgetCategory="home_screen" />'}
for n in N.get('xml',[]):
    w(f'xml/{n}.xml',X.get(n,'<resources />'))
# raw
for n in N.get('raw',[]):
    p=f'{RES}/raw/{n}.txt'; os.makedirs(os.path.dirname(p),exist_ok=True); open(p,'w').write(n+'\n')
# fonts
F='/usr/share/fonts/truetype/dejavu/'
FONT={'bold':'DejaVuSans-Bold.ttf','light':'DejaVuSans-ExtraLight.ttf'}
for n in N.get('font',[]):
    src=F+next((v for k,v in FONT.items() if k in n),'DejaVuSans.ttf')
    os.makedirs(RES+'/font',exist_ok=True); shutil.copyfile(src,f'{RES}/font/{n}.ttf')
# colour per name
def col(n):
    s=n.lower()
    for k,v in [('error','E53935'),('fail','E53935'),('red','E53935'),('expired','E53935'),('warn','FB8C00'),('orange','FB8C00'),('discount','43A047'),('success','43A047'),('paid','43A047'),('green','43A047'),('ok','43A047'),
                ('premium','8E24AA'),('sbp','5B2D90'),('google','212121'),('black','212121'),('white','FAFAFA'),('gray','9E9E9E'),('grey','9E9E9E'),('close','757575'),('blue','1E88E5'),('navbar','546E7A'),('bg','ECEFF1'),('background','ECEFF1')]:
        if k in s: return v
    h=hashlib.md5(n.encode()).digest()
    return '%02X%02X%02X'%(40+h[0]%150,40+h[1]%150,40+h[2]%150)
def png(path,rgb,size=48):
    r,g,b=(int(rgb[i:i+2],16) for i in (0,2,4))
    raw=b''.join(b'\x00'+bytes((r,g,b))*size for _ in range(size))
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',size,size,8,2,0,0,0))+chunk(b'IDAT',zlib.compress(raw,9))+chunk(b'IEND',b'')
    os.makedirs(os.path.dirname(path),exist_ok=True); open(path,'wb').write(data)
for n in N.get('mipmap',[]):
    png(f'{RES}/mipmap-mdpi/{n}.png',col(n))
def dark(c,f=0.7): return ''.join('%02X'%int(int(c[i:i+2],16)*f) for i in (0,2,4))
def light(c): return ''.join('%02X'%(int(c[i:i+2],16)+(255-int(c[i:i+2],16))//2) for i in (0,2,4))
STATE=re.compile(r'button|btn|selector|checkbox|check_box|radio|switch|_state|toggle|tab_|navbar_item')
for n in N.get('drawable',[]):
    c=col(n)
    if STATE.search(n):
        sh=lambda cc:f'<shape android:shape="rectangle"><corners android:radius="8dp" /><solid android:color="#{cc}" /><size android:width="24dp" android:height="24dp" /></shape>'
        body=(f'<selector {AND}><item android:state_enabled="false">{sh("BDBDBD")}</item><item android:state_pressed="true">{sh(dark(c))}</item>'
              f'<item android:state_checked="true">{sh(dark(c,0.5))}</item><item android:state_selected="true">{sh(dark(c,0.5))}</item><item>{sh(c)}</item></selector>')
    else:
        body=(f'<vector {AND} android:width="24dp" android:height="24dp" android:viewportWidth="24" android:viewportHeight="24">'
              f'<path android:fillColor="#{c}" android:pathData="M2,2h20v20h-20z" /></vector>')
    w(f'drawable/{n}.xml',body)
_p('ok')
print('gen_res: %d layouts; layouts of missing binding classes: %s' % (len(os.listdir(RES+'/layout')), ', '.join(sorted(missing_nested))))
shutil.rmtree(W)
